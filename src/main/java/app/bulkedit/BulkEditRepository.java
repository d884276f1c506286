package app.bulkedit;

import app.bulkedit2.BulkEdit;
import app.bulkedit2.BulkEditResult;

import k.w.d;

public interface BulkEditRepository {
    /**
     * Produces the result for one bulk edit request.
     */
    Object getTransaction(BulkEdit bulkEdit, d<? super BulkEditResult> continuation);
}

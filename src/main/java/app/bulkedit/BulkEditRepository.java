package app.bulkedit;

import app.bulkedit2.BulkEdit;
import app.bulkedit2.BulkEditResult;

import kotlin.coroutines.Continuation;

public interface BulkEditRepository {
    /**
     * Produces the result for one bulk edit request.
     */
    Object getTransaction(BulkEdit bulkEdit, Continuation<? super BulkEditResult> continuation);
}

package app.transactiondetail;

import app.obronix.field.ObroNixField;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders ObroNixField items by sequenceOrdinal. Any other element type throws
 * ClassCastException.
 */
public final class ReceiptDateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(((ObroNixField) t1).getSequenceOrdinal(), ((ObroNixField) t2).getSequenceOrdinal());
    }
}

package app.ordering;

import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

import app.obronix.field.ObroNixField;

public final class RankComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T obj1, T obj2) {
        // Unchecked cast: elements that are not ObroNixField throw ClassCastException. Only
        // sequenceOrdinal decides the order.
        ObroNixField first = (ObroNixField) obj1;
        ObroNixField second = (ObroNixField) obj2;
        return ComparisonsKt.compareValues(first.getSequenceOrdinal(), second.getSequenceOrdinal());
    }
}

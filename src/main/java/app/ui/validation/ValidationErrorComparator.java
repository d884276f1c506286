/*
 * Orders values by their ValidationError ordinal. The type parameter is not checked, so an element
 * of any other type throws ClassCastException.
 */
package app.ui.validation;

import java.util.Comparator;

public final class ValidationErrorComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return Integer.compare(((ValidationError) a).ordinal(), ((ValidationError) b).ordinal());
    }
}

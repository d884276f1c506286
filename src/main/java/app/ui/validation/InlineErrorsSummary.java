/*
 * Turns the inherited error map into one summary string. Each error's label is mapped to its fixed
 * message, and the messages are joined with the inherited separator.
 */
package app.ui.validation;

import kotlin.text.StringsKt;
import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public class InlineErrorsSummary extends InlineErrors {
    // Analytics labels of all current errors, sorted by declaration order, without duplicates and comma-separated.
    public String joinMessages() {
        Map<String, InlineError> errors = this.errors;
        ArrayList<ValidationError> labels = new ArrayList<>(errors.size());

        for (Map.Entry<String, InlineError> entry : errors.entrySet()) {
            labels.add(entry.getValue().label);
        }

        // ValidationErrorComparator sorts the labels by enum ordinal, and
        // ValidationErrorMessageMapper then turns each label into its message. A limit of -1 means
        // the result is never truncated.
        String joined = CollectionsKt.joinToString(CollectionsKt.sortedWith(labels, new ValidationErrorComparator<>()), separator, "", "", -1, "...",
                ValidationErrorMessageMapper.instance);
        // Duplicates are removed after joining, by splitting on the separator and keeping distinct
        // pieces. For example, two fields that both carry TAX_REQUIRED_BUT_EMPTY produce "Tax
        // required but empty" only once. With no errors, the split yields a single empty piece, so
        // the result is an empty string.
        return CollectionsKt.joinToString(CollectionsKt.distinct(StringsKt.split(joined, new String[]{separator}, false, 0)), separator, "", "", -1, "...", null);
    }
}

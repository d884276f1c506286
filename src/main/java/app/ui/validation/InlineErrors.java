/*
 * Keeps at most one validation error per field id, and each error pairs a display message with a
 * ValidationError label. The entries live in a LinkedHashMap, so messages come back in the order
 * the fields first received an error. A second put for the same field replaces the entry but keeps
 * its position; removing a field and then putting it again moves it to the end. Subclasses read
 * the map and the separator directly to build summaries.
 */
package app.ui.validation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public class InlineErrors {
    public List<String> getErrorMessages() {
        Map<String, InlineError> errors = this.errors;
        // The list is sized to the entry count and holds one message per field. Two fields with
        // the same text therefore give duplicates, and an empty map gives an empty list.
        ArrayList<String> messages = new ArrayList<>(errors.size());

        for (Map.Entry<String, InlineError> entry : errors.entrySet()) {
            messages.add(entry.getValue().errorString);
        }

        return messages;
    }

    public final String getErrorMessage(String fieldId) {
        Intrinsics.checkNotNullParameter(fieldId, "fieldId");
        InlineError error = this.errors.get(fieldId);
        // Returns null when the field currently has no error.
        return error == null ? null : error.errorString;
    }

    public InlineErrors() {
        this.errors = new LinkedHashMap<>();
        // The separator is not used in this class. InlineErrorsSummary uses it both to join the
        // label messages and to split them again.
        this.separator = ",";
    }

    public final void removeError(String fieldId) {
        Intrinsics.checkNotNullParameter(fieldId, "fieldId");
        // Removing a field that has no error leaves the map unchanged.
        this.errors.remove(fieldId);
    }

    public final void putError(String fieldId, String errorString, ValidationError analyticsLabel) {
        Intrinsics.checkNotNullParameter(fieldId, "fieldId");
        Intrinsics.checkNotNullParameter(errorString, "errorString");
        Intrinsics.checkNotNullParameter(analyticsLabel, "analyticsLabel");
        // For example, putError("amount", "Required", AMOUNT_REQUIRED_BUT_EMPTY) followed by a
        // second put for "amount" with other text leaves one entry that holds the newer text.
        this.errors.put(fieldId, new InlineError(errorString, analyticsLabel));
    }

    public static final class InlineError {

        public InlineError(
                String errorString,
                ValidationError analyticsLabel
        ) {
            Intrinsics.checkNotNullParameter(errorString, "errorString");

            Intrinsics.checkNotNullParameter(analyticsLabel, "analyticsLabel");
            this.errorString = errorString;
            this.label = analyticsLabel;
        }

        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof InlineError)) {
                return false;
            }
            InlineError other = (InlineError) o;
            if (!Intrinsics.areEqual(this.errorString, other.errorString)) {
                return false;
            }

            // Labels are enum constants, so an identity comparison is enough for equality.
            if (this.label != other.label) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Combines the message hash and the label hash with a multiplier of 31. Both are
            // non-null, as the constructor enforces.
            int result = this.errorString.hashCode();
            result *= 31;
            result += this.label.hashCode();
            return result;
        }

        public final String toString() {
            return "InlineError(errorString=" + this.errorString + ", analyticsLabel=" + this.label + ')';
        }

        public final String errorString;
        public final ValidationError label;
    }

    public final Map<String, InlineError> errors;
    public final String separator;
}

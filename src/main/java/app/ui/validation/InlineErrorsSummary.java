package app.ui.validation;

import java.util.ArrayList;
import java.util.Map;

import k.u.l;

public class InlineErrorsSummary extends InlineErrors {
    // Analytics labels of all current errors, sorted by declaration order, without duplicates and comma-separated.
    public String joinMessages() {
        Map<String, InlineError> errors = this.errors;
        ArrayList<ValidationError> labels = new ArrayList<>(errors.size());

        for (Map.Entry<String, InlineError> entry : errors.entrySet()) {
            labels.add(entry.getValue().label);
        }

        // Labels are sorted with ValidationErrorComparator, so the result follows enum declaration
        // order, not the order errors were added.
        String joined = l.H(l.g0(labels, new ValidationErrorComparator<>()), separator, null, null, 0, null,
                ValidationErrorMessageMapper.instance, 30);
        return l.H(l.o(k.f0.h.F(joined, new String[]{separator}, false, 0, 6)), separator, null, null, 0, null, null, 62);
    }
}

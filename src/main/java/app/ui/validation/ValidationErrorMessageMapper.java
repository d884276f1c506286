/*
 * Single-argument function that maps a ValidationError to its message. InlineErrorsSummary uses it
 * as the transform when joining labels, through the one shared stateless instance.
 */
package app.ui.validation;

import k.z.b.l;
import kotlin.jvm.internal.Intrinsics;

public final class ValidationErrorMessageMapper
        extends kotlin.jvm.internal.Lambda implements l {
    public static final ValidationErrorMessageMapper instance = new ValidationErrorMessageMapper();

    public Object invoke(Object p1) {
        // An argument that is not a ValidationError fails this cast with ClassCastException before
        // the null check runs.
        ValidationError label = (ValidationError) p1;
        Intrinsics.checkNotNullParameter(label, "it");
        return label.getMessage();
    }

    public ValidationErrorMessageMapper() {
        super(1);
    }
}

/*
 * Builds one shared formatter, once at class load, that prints dates in the short localized style
 * and is fixed to the US locale whatever the device language is.
 */
package app.datastore;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class DateFormats {
    public static final DateTimeFormatter shortDateFormatter;

    static {
        DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(Locale.US);
        Intrinsics.checkNotNullExpressionValue(formatter, "ofLocalizedDate(FormatStyle.SHORT)\n            .withLocale(Locale.US)");
        shortDateFormatter = formatter;
    }
}

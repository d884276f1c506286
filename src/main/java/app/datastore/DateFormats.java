package app.datastore;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;
import k.z.c.i;

import java.util.Locale;

/**
 * Built once in the static initializer and shared by every caller.
 */
public final class DateFormats {
    public static final DateTimeFormatter shortDateFormatter;

    static {
        DateTimeFormatter formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(Locale.US);
        i.d(formatter, "ofLocalizedDate(FormatStyle.SHORT)\n            .withLocale(Locale.US)");
        shortDateFormatter = formatter;
    }
}

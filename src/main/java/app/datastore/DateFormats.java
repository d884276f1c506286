package app.datastore;

import f0.a.a.v.c;
import f0.a.a.v.k_2;
import k.z.c.i;

import java.util.Locale;

/**
 * Built once in the static initializer and shared by every caller.
 */
public final class DateFormats {
    public static final c shortDateFormatter;

    static {
        c formatter = c.b(k_2.SHORT).f(Locale.US);
        i.d(formatter, "ofLocalizedDate(FormatStyle.SHORT)\n            .withLocale(Locale.US)");
        shortDateFormatter = formatter;
    }
}

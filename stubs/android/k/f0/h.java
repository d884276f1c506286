// Stand-in for a shrunk library name: k.f0.h is Kotlin's kotlin.text.StringsKt; each member hands on to it.
// The last int of F, J and C is the mask of arguments left at their defaults.
package k.f0;

import java.util.List;
import kotlin.text.StringsKt;

public final class h {
    private h() {}

    public static String a(String text) { return StringsKt.capitalize(text); }

    public static String C(String text, String oldValue, String newValue, boolean ignoreCase, int defaults) {
        return StringsKt.replace(text, oldValue, newValue, (defaults & 8) == 0 && ignoreCase);
    }

    public static List<String> F(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int defaults) {
        return StringsKt.split(text, delimiters, (defaults & 2) == 0 && ignoreCase, (defaults & 4) != 0 ? 0 : limit);
    }

    public static boolean J(CharSequence text, CharSequence prefix, boolean ignoreCase, int defaults) {
        return StringsKt.startsWith(text, prefix, (defaults & 2) == 0 && ignoreCase);
    }

    public static boolean q(CharSequence text) { return StringsKt.isBlank(text); }

    public static CharSequence y(CharSequence text, CharSequence prefix) { return StringsKt.removePrefix(text, prefix); }

    public static String Y(String text) { return StringsKt.trimMargin(text, "|"); }
}

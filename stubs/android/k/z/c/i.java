// Stand-in for a shrunk library name: k.z.c.i is Kotlin's kotlin.jvm.internal.Intrinsics; each member hands on to it.
package k.z.c;

import kotlin.jvm.internal.Intrinsics;

public final class i {
    private i() {}

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void b(Object value, String message) { Intrinsics.checkNotNull(value, message); }

    public static void c(Object value) { Intrinsics.checkNotNull(value); }

    public static void d(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void e(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }

    public static String j(String first, Object second) { return first + second; }

    public static void l(String propertyName) { Intrinsics.throwUninitializedPropertyAccessException(propertyName); }
}

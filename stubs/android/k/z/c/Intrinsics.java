// Stand-in for a shrunk library name: k.z.c.Intrinsics is Kotlin's kotlin.jvm.internal.Intrinsics under its shrunk
// member names (the same members as k.z.c.i); each hands on to the real one.
package k.z.c;

public final class Intrinsics {
    private Intrinsics() {}

    public static boolean a(Object first, Object second) { return i.a(first, second); }

    public static void d(Object value, String expression) { i.d(value, expression); }

    public static void e(Object value, String paramName) { i.e(value, paramName); }

    public static void l(String propertyName) { i.l(propertyName); }
}

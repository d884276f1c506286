// Stand-in for a shrunk library name: k.z.c.Intrinsics is the same Kotlin kotlin.jvm.internal.Intrinsics as k.z.c.i,
// under the name some decompiled files import; each member hands on to k.z.c.i.
package k.z.c;

public final class Intrinsics {
    private Intrinsics() {}

    public static boolean a(Object first, Object second) { return i.a(first, second); }

    public static void d(Object value, String expression) { i.d(value, expression); }

    public static void e(Object value, String paramName) { i.e(value, paramName); }

    public static void l(String propertyName) { i.l(propertyName); }
}

// Stand-in for a shrunk library name: b.j.a.a is RootBeer's Const (com.scottyab.rootbeer.Const, package-private
// in the library); each member hands on to the library's own lists.
package b.j.a;

import java.util.Arrays;
import java.util.List;

public final class a {
    private a() {}

    /** Packages of root management apps. */
    public static final String[] a_4 = constant("knownRootAppsPackages");

    /** Packages of apps that are dangerous on a rooted device. */
    public static final List<String> b_5 = Arrays.asList(constant("knownDangerousAppsPackages"));

    /** System paths that should not be mounted read-write. */
    public static final String[] d = constant("pathsThatShouldNotBeWritable");

    /** The directories searched for su and other binaries, each ending in "/". */
    public static String[] a() {
        try {
            java.lang.reflect.Method getPaths = constants().getDeclaredMethod("getPaths");
            getPaths.setAccessible(true);
            return (String[]) getPaths.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> constants() throws ClassNotFoundException {
        return Class.forName("com.scottyab.rootbeer.Const");
    }

    private static String[] constant(String name) {
        try {
            java.lang.reflect.Field field = constants().getDeclaredField(name);
            field.setAccessible(true);
            return (String[]) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

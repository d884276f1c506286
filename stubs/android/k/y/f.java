// Stand-in for a shrunk library name: k.y.f is Kotlin's kotlin.io.FilesKt; `a` is copyTo (with defaults), `b` deleteRecursively.
package k.y;

import java.io.File;
import kotlin.io.FilesKt;

public final class f {
    private f() {}

    public static File a(File source, File target, boolean overwrite, int bufferSize, int defaults) {
        return FilesKt.copyTo(source, target, overwrite, (defaults & 4) != 0 ? 8192 : bufferSize);
    }

    public static boolean b(File file) { return FilesKt.deleteRecursively(file); }
}

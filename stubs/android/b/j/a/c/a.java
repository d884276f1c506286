// Stand-in for a shrunk library name: b.j.a.c.a is RootBeer's QLog (com.scottyab.rootbeer.util.QLog).
package b.j.a.c;

import com.scottyab.rootbeer.util.QLog;

public final class a {
    private a() {}

    public static void a(Object message) {
        QLog.e(message);
    }

    public static void c(Object message) {
        QLog.v(message);
    }
}

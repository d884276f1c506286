// Stand-in for a shrunk library name: h0.a.a is Timber (timber.log.Timber); `a` is its debug log, `b` its error log.
package h0.a;

import timber.log.Timber;

public final class a {
    private a() {}

    public static void a(String message) { Timber.d(message); }

    public static void b(String message) { Timber.e(message); }
}

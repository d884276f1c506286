// Stand-in for a shrunk library name: k.z.b.q is Kotlin's kotlin.jvm.functions.Function3; `E` is its invoke as the shrunk callers name it.
package k.z.b;

public interface q<P1, P2, P3, R> extends kotlin.jvm.functions.Function3<P1, P2, P3, R> {
    default R E(P1 p1, P2 p2, P3 p3) { return invoke(p1, p2, p3); }
}

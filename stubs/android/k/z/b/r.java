// Stand-in for a shrunk library name: k.z.b.r is Kotlin's kotlin.jvm.functions.Function4; `S` is its invoke as the shrunk callers name it.
package k.z.b;

public interface r<P1, P2, P3, P4, R> extends kotlin.jvm.functions.Function4<P1, P2, P3, P4, R> {
    default R S(P1 p1, P2 p2, P3 p3, P4 p4) { return invoke(p1, p2, p3, p4); }
}

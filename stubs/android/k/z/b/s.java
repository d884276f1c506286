// Stand-in for a shrunk library name: k.z.b.s is Kotlin's kotlin.jvm.functions.Function5; `G` is its invoke as the shrunk callers name it.
package k.z.b;

public interface s<P1, P2, P3, P4, P5, R> extends kotlin.jvm.functions.Function5<P1, P2, P3, P4, P5, R> {
    default R G(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5) { return invoke(p1, p2, p3, p4, p5); }
}

// Stand-in for a shrunk library name: k.z.b.p is Kotlin's kotlin.jvm.functions.Function2; `F` is its invoke as the shrunk callers name it.
package k.z.b;

public interface p<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    default R F(P1 p1, P2 p2) { return invoke(p1, p2); }
}

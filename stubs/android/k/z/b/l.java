// Stand-in for a shrunk library name: k.z.b.l is Kotlin's kotlin.jvm.functions.Function1.
package k.z.b;

public interface l<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}

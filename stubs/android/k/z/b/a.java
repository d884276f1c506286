// Stand-in for a shrunk library name: k.z.b.a is Kotlin's kotlin.jvm.functions.Function0.
package k.z.b;

public interface a<R> extends kotlin.jvm.functions.Function0<R> {
}

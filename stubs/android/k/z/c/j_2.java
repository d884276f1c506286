// Stand-in for a shrunk library name: k.z.c.j is Kotlin's kotlin.jvm.internal.Lambda (a function object of a given arity).
package k.z.c;

public abstract class j_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public j_2(int arity) { super(arity); }
}

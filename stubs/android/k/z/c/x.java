// Stand-in for a shrunk library name: k.z.c.x is Kotlin's kotlin.jvm.internal.Ref.IntRef (a mutable int a lambda captures).
package k.z.c;

public final class x {
    public int element;
}

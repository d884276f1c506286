// Stand-in for a shrunk library name: k.s is kotlin.Unit; `s.a` is its one value, Unit.INSTANCE.
package k;

public final class s {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private s() {}
}

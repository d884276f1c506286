// Stand-in for a shrunk library name: j.p.c0 is androidx.lifecycle.Observer; `a` is its onChanged as the callers name it.
package j.p;

public interface c0_2<T> extends androidx.lifecycle.Observer<T> {
    void a(T value);

    @Override
    default void onChanged(T value) { a(value); }
}

// Stand-in for a shrunk library name: z.a.b_2 is Dagger's DoubleCheck (calls its provider once, then keeps the
// result); get() hands on to dagger.internal.DoubleCheck.
package z.a;

public final class b_2<T> implements javax.inject.Provider<T> {
    /** The marker the graph reads as "not created yet". */
    public static final Object a = new Object();

    private final javax.inject.Provider<T> provider;

    public b_2(javax.inject.Provider<T> delegate) {
        this.provider = dagger.internal.DoubleCheck.provider(delegate);
    }

    @Override
    public T get() {
        return provider.get();
    }
}

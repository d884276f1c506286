// Stand-in for a shrunk library name: z.a.a is Dagger's DelegateFactory, a provider whose target (field a) is
// bound after it is handed to the providers that need it.
package z.a;

public final class a<T> implements javax.inject.Provider<T> {
    public javax.inject.Provider<T> a;

    @Override
    public T get() {
        if (a == null) {
            throw new IllegalStateException();
        }
        return a.get();
    }
}

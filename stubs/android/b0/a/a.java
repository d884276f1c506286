// Stand-in for a shrunk library name: b0.a.a is javax.inject.Provider.
package b0.a;

public interface a<T> extends javax.inject.Provider<T> {
}

// Stand-in for a shrunk library name: j.p.j0 is androidx.lifecycle.ViewModel.
package j.p;

public abstract class j0 extends androidx.lifecycle.ViewModel {
}

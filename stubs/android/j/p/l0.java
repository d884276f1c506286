// Stand-in for a shrunk library name: j.p.l0 is androidx.lifecycle.ViewModelProvider.Factory; `a` is its create.
package j.p;

import androidx.lifecycle.ViewModel;

public interface l0 extends androidx.lifecycle.ViewModelProvider.Factory {
    <T extends j0> T a(Class<T> modelClass);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    default <T extends ViewModel> T create(Class<T> modelClass) { return (T) a((Class) modelClass); }
}

// Stand-in for a shrunk library name: j.p.z is androidx.lifecycle.MediatorLiveData; `l` is addSource, `k` setValue.
package j.p;

import androidx.lifecycle.LiveData;

public class z_2<T> extends androidx.lifecycle.MediatorLiveData<T> {
    public <S> void l(LiveData<S> source, c0_2<? super S> onChanged) { addSource(source, onChanged); }

    public void k(T value) { setValue(value); }
}

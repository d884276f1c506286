// Stand-in for a shrunk library name: j.p.b0 is androidx.lifecycle.MutableLiveData; `k` is setValue, `j` postValue.
package j.p;

public class b0_2<T> extends androidx.lifecycle.MutableLiveData<T> {
    public b0_2() {}

    public b0_2(T value) { super(value); }

    public void k(T value) { setValue(value); }

    public void j(T value) { postValue(value); }
}

/*
 * Merges two LiveData sources into one value of type S, recomputed through a combiner every time
 * either source delivers. Each source gets its own callback, which stores the new value in its
 * field and then passes the combiner's result to k. The output is therefore built from the latest
 * value seen from each source.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;

import j.p.c0_2;
import j.p.z_2;

public final class CombinedLiveData2<T1, T2, S> extends z_2<S> {
    /**
     * Stays null until source1 first delivers, so the combiner must accept a null first argument;
     * for example, if source2 emits 7 first, the combiner gets (null, 7).
     */
    public T1 firstValue;
    public T2 secondValue;
    public final k.z.b.p<T1, T2, S> combiner;

    public CombinedLiveData2(LiveData<T1> source1, LiveData<T2> source2, k.z.b.p<? super T1, ? super T2, ? extends S> combine) {
        Intrinsics.checkNotNullParameter(source1, "source1");
        Intrinsics.checkNotNullParameter(source2, "source2");
        Intrinsics.checkNotNullParameter(combine, "combine");
        this.combiner = (k.z.b.p<T1, T2, S>) combine;
        super.l(source1, new c0_2<T1>() {
            public final void a(T1 t) {
                CombinedLiveData2.this.firstValue = t;
                CombinedLiveData2 combinedLiveData2 = CombinedLiveData2.this;
                combinedLiveData2.k(combinedLiveData2.combiner.F(t, combinedLiveData2.secondValue));
            }
        });
        super.l(source2, new c0_2<T2>() {
            public final void a(T2 t) {
                CombinedLiveData2.this.secondValue = t;
                CombinedLiveData2 combinedLiveData2 = CombinedLiveData2.this;
                combinedLiveData2.k(combinedLiveData2.combiner.F(combinedLiveData2.firstValue, t));
            }
        });
    }

    @Override
    public <S> void l(LiveData<S> source, c0_2<? super S> onChanged) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(onChanged, "onChanged");
        throw new UnsupportedOperationException();
    }
}

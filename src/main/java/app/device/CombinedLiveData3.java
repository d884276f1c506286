/*
 * Derives one value of type S from three LiveData sources by feeding the latest value of each into
 * a three-argument combiner. Every source has a callback that first updates its own field. It then
 * calls the combiner with that new value plus the two stored ones and passes the result to k.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;

import j.p.c0_2;
import j.p.z_2;

public final class CombinedLiveData3<T1, T2, T3, S> extends z_2<S> {
    /**
     * These three fields start as null, so until every source has delivered once, the combiner
     * sees nulls for the missing ones; for example, source3 emitting "x" first gives (null, null,
     * "x").
     */
    public T1 firstValue;
    public T2 secondValue;
    public T3 thirdValue;
    public final k.z.b.q<T1, T2, T3, S> combiner;

    public CombinedLiveData3(LiveData<T1> source1, LiveData<T2> source2, LiveData<T3> source3, k.z.b.q<? super T1, ? super T2, ? super T3, ? extends S> combine) {
        Intrinsics.checkNotNullParameter(source1, "source1");
        Intrinsics.checkNotNullParameter(source2, "source2");
        Intrinsics.checkNotNullParameter(source3, "source3");
        Intrinsics.checkNotNullParameter(combine, "combine");
        this.combiner = (k.z.b.q<T1, T2, T3, S>) combine;
        super.l(source1, new c0_2<T1>() {
            public final void a(T1 t) {
                CombinedLiveData3.this.firstValue = t;
                CombinedLiveData3 combinedLiveData3 = CombinedLiveData3.this;
                combinedLiveData3.k(combinedLiveData3.combiner.E(t, combinedLiveData3.secondValue, combinedLiveData3.thirdValue));
            }
        });
        super.l(source2, new c0_2<T2>() {
            public final void a(T2 t) {
                CombinedLiveData3.this.secondValue = t;
                CombinedLiveData3 combinedLiveData3 = CombinedLiveData3.this;
                combinedLiveData3.k(combinedLiveData3.combiner.E(combinedLiveData3.firstValue, t, combinedLiveData3.thirdValue));
            }
        });
        super.l(source3, new c0_2<T3>() {
            public final void a(T3 t) {
                CombinedLiveData3.this.thirdValue = t;
                CombinedLiveData3 combinedLiveData3 = CombinedLiveData3.this;
                combinedLiveData3.k(combinedLiveData3.combiner.E(combinedLiveData3.firstValue, combinedLiveData3.secondValue, t));
            }
        });
    }

    /**
     * Throws after the null checks, so sources are fixed at construction. The constructor reaches
     * the base registration through super.l, which bypasses this override.
     */
    @Override
    public <S> void l(LiveData<S> source, c0_2<? super S> onChanged) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(onChanged, "onChanged");
        throw new UnsupportedOperationException();
    }
}

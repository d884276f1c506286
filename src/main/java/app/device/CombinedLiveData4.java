/*
 * Combines four LiveData sources into a single S, recomputing on each delivery from any of them. A
 * delivery updates only that source's field. The combiner then receives all four current fields in
 * source order, and its result goes to k. The four callbacks differ only in which field they write
 * and in which argument position the fresh value takes.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;

import j.p.c0_2;
import j.p.z_2;

public final class CombinedLiveData4<T1, T2, T3, T4, S> extends z_2<S> {
    /**
     * Unset fields hold null, so the combiner must tolerate nulls until every source has delivered
     * at least once.
     */
    public T1 firstValue;
    public T2 secondValue;
    public T3 thirdValue;
    public T4 fourthValue;
    public final k.z.b.r<T1, T2, T3, T4, S> combiner;

    public CombinedLiveData4(LiveData<T1> source1, LiveData<T2> source2, LiveData<T3> source3, LiveData<T4> source4, k.z.b.r<? super T1, ? super T2, ? super T3, ? super T4, ? extends S> combine) {
        Intrinsics.checkNotNullParameter(source1, "source1");
        Intrinsics.checkNotNullParameter(source2, "source2");
        Intrinsics.checkNotNullParameter(source3, "source3");
        Intrinsics.checkNotNullParameter(source4, "source4");
        Intrinsics.checkNotNullParameter(combine, "combine");
        this.combiner = (k.z.b.r<T1, T2, T3, T4, S>) combine;
        super.l(source1, new c0_2<T1>() {
            public final void a(T1 t) {
                CombinedLiveData4.this.firstValue = t;
                CombinedLiveData4 combinedLiveData4 = CombinedLiveData4.this;
                // No equality check guards this call: a source repeating the same value still
                // reruns the combiner and passes a fresh result to k.
                combinedLiveData4.k(combinedLiveData4.combiner.S(t, combinedLiveData4.secondValue, combinedLiveData4.thirdValue, combinedLiveData4.fourthValue));
            }
        });
        super.l(source2, new c0_2<T2>() {
            public final void a(T2 t) {
                CombinedLiveData4.this.secondValue = t;
                CombinedLiveData4 combinedLiveData4 = CombinedLiveData4.this;
                combinedLiveData4.k(combinedLiveData4.combiner.S(combinedLiveData4.firstValue, t, combinedLiveData4.thirdValue, combinedLiveData4.fourthValue));
            }
        });
        super.l(source3, new c0_2<T3>() {
            public final void a(T3 t) {
                CombinedLiveData4.this.thirdValue = t;
                CombinedLiveData4 combinedLiveData4 = CombinedLiveData4.this;
                combinedLiveData4.k(combinedLiveData4.combiner.S(combinedLiveData4.firstValue, combinedLiveData4.secondValue, t, combinedLiveData4.fourthValue));
            }
        });
        super.l(source4, new c0_2<T4>() {
            public final void a(T4 t) {
                CombinedLiveData4.this.fourthValue = t;
                CombinedLiveData4 combinedLiveData4 = CombinedLiveData4.this;
                combinedLiveData4.k(combinedLiveData4.combiner.S(combinedLiveData4.firstValue, combinedLiveData4.secondValue, combinedLiveData4.thirdValue, t));
            }
        });
    }

    /**
     * Refuses extra sources with UnsupportedOperationException once both null checks pass. The
     * four sources given to the constructor are registered through super.l, which this override
     * does not intercept.
     */
    @Override
    public <S> void l(LiveData<S> source, c0_2<? super S> onChanged) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(onChanged, "onChanged");
        throw new UnsupportedOperationException();
    }
}

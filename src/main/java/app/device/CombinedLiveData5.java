/*
 * Keeps the most recent value from each of five LiveData sources and passes the combiner's output
 * for them to k whenever any one of them delivers. Each source's callback writes its field first,
 * so the combiner gets the new value in that source's argument position alongside the four stored
 * values. State lives in the five public fields, which any holder of the instance can read or
 * overwrite.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;

import j.p.c0_2;
import j.p.z_2;

public final class CombinedLiveData5<T1, T2, T3, T4, T5, S> extends z_2<S> {
    /**
     * Each field is null until its source first delivers. For example, after source1 emits 1 and
     * then source4 emits 4, the combiner was called with (1, null, null, null, null) and then with
     * (1, null, null, 4, null).
     */
    public T1 firstValue;
    public T2 secondValue;
    public T3 thirdValue;
    public T4 fourthValue;
    public T5 fifthValue;
    /**
     * Stored with its wildcards cast away, so it can be called with the fields' exact types.
     */
    public final k.z.b.s<T1, T2, T3, T4, T5, S> combiner;

    public CombinedLiveData5(LiveData<T1> source1, LiveData<T2> source2, LiveData<T3> source3, LiveData<T4> source4, LiveData<T5> source5, k.z.b.s<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? extends S> combine) {
        Intrinsics.checkNotNullParameter(source1, "source1");
        Intrinsics.checkNotNullParameter(source2, "source2");
        Intrinsics.checkNotNullParameter(source3, "source3");
        Intrinsics.checkNotNullParameter(source4, "source4");
        Intrinsics.checkNotNullParameter(source5, "source5");
        Intrinsics.checkNotNullParameter(combine, "combine");
        this.combiner = (k.z.b.s<T1, T2, T3, T4, T5, S>) combine;
        super.l(source1, new c0_2<T1>() {
            public final void a(T1 t) {
                CombinedLiveData5.this.firstValue = t;
                CombinedLiveData5 combinedLiveData5 = CombinedLiveData5.this;
                // The fresh value t is passed directly rather than re-read from the field; both
                // hold the same value at this point.
                combinedLiveData5.k(combinedLiveData5.combiner.G(t, combinedLiveData5.secondValue, combinedLiveData5.thirdValue, combinedLiveData5.fourthValue, combinedLiveData5.fifthValue));
            }
        });
        super.l(source2, new c0_2<T2>() {
            public final void a(T2 t) {
                CombinedLiveData5.this.secondValue = t;
                CombinedLiveData5 combinedLiveData5 = CombinedLiveData5.this;
                combinedLiveData5.k(combinedLiveData5.combiner.G(combinedLiveData5.firstValue, t, combinedLiveData5.thirdValue, combinedLiveData5.fourthValue, combinedLiveData5.fifthValue));
            }
        });
        super.l(source3, new c0_2<T3>() {
            public final void a(T3 t) {
                CombinedLiveData5.this.thirdValue = t;
                CombinedLiveData5 combinedLiveData5 = CombinedLiveData5.this;
                combinedLiveData5.k(combinedLiveData5.combiner.G(combinedLiveData5.firstValue, combinedLiveData5.secondValue, t, combinedLiveData5.fourthValue, combinedLiveData5.fifthValue));
            }
        });
        super.l(source4, new c0_2<T4>() {
            public final void a(T4 t) {
                CombinedLiveData5.this.fourthValue = t;
                CombinedLiveData5 combinedLiveData5 = CombinedLiveData5.this;
                combinedLiveData5.k(combinedLiveData5.combiner.G(combinedLiveData5.firstValue, combinedLiveData5.secondValue, combinedLiveData5.thirdValue, t, combinedLiveData5.fifthValue));
            }
        });
        // Sources are registered in order from one to five. Each call goes through super.l because
        // this class's own l override throws.
        super.l(source5, new c0_2<T5>() {
            public final void a(T5 t) {
                CombinedLiveData5.this.fifthValue = t;
                CombinedLiveData5 combinedLiveData5 = CombinedLiveData5.this;
                combinedLiveData5.k(combinedLiveData5.combiner.G(combinedLiveData5.firstValue, combinedLiveData5.secondValue, combinedLiveData5.thirdValue, combinedLiveData5.fourthValue, t));
            }
        });
    }

    /**
     * Refuses any later source: after checking both arguments for null, it throws
     * UnsupportedOperationException.
     */
    @Override
    public <S> void l(LiveData<S> source, c0_2<? super S> onChanged) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(onChanged, "onChanged");
        throw new UnsupportedOperationException();
    }
}

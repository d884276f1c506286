/*
 * Caches the latest value from each of six LiveData sources and reruns a six-argument combiner
 * each time any of them delivers, handing the result to k. The six callbacks are identical apart
 * from which field they update and where the fresh value sits among the combiner arguments. A
 * result is produced on every delivery, not only after all six sources have reported, so partial
 * inputs reach the combiner.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;

import j.p.c0_2;
import j.p.z_2;

import k.z.b.t;

public final class CombinedLiveData6<T1, T2, T3, T4, T5, T6, S> extends z_2<S> {
    /**
     * Reference fields default to null, so each one stays null until its source's first delivery.
     */
    public T1 firstValue;
    public T2 secondValue;
    public T3 thirdValue;
    public T4 fourthValue;
    public T5 fifthValue;
    public T6 sixthValue;
    /**
     * t here is the imported six-argument function type. Inside the callbacks, the parameter also
     * named t shadows it and means the delivered value.
     */
    public final t<T1, T2, T3, T4, T5, T6, S> combiner;

    public CombinedLiveData6(LiveData<T1> source1, LiveData<T2> source2, LiveData<T3> source3, LiveData<T4> source4, LiveData<T5> source5, LiveData<T6> source6, t<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? super T6, ? extends S> combine) {
        Intrinsics.checkNotNullParameter(source1, "source1");
        Intrinsics.checkNotNullParameter(source2, "source2");
        Intrinsics.checkNotNullParameter(source3, "source3");
        Intrinsics.checkNotNullParameter(source4, "source4");
        Intrinsics.checkNotNullParameter(source5, "source5");
        Intrinsics.checkNotNullParameter(source6, "source6");
        Intrinsics.checkNotNullParameter(combine, "combine");
        this.combiner = (t<T1, T2, T3, T4, T5, T6, S>) combine;
        // Worked trace: sources 2, 5 and 6 deliver b, e and f in that order. The combiner is then
        // called with (null, b, null, null, null, null), then (null, b, null, null, e, null), then
        // (null, b, null, null, e, f). Three deliveries give three results passed to k.
        super.l(source1, new c0_2<T1>() {
            public final void a(T1 t) {
                CombinedLiveData6.this.firstValue = t;
                CombinedLiveData6 combinedLiveData6 = CombinedLiveData6.this;
                combinedLiveData6.k(combinedLiveData6.combiner.y(t, combinedLiveData6.secondValue, combinedLiveData6.thirdValue, combinedLiveData6.fourthValue, combinedLiveData6.fifthValue, combinedLiveData6.sixthValue));
            }
        });
        super.l(source2, new c0_2<T2>() {
            public final void a(T2 t) {
                CombinedLiveData6.this.secondValue = t;
                CombinedLiveData6 combinedLiveData6 = CombinedLiveData6.this;
                combinedLiveData6.k(combinedLiveData6.combiner.y(combinedLiveData6.firstValue, t, combinedLiveData6.thirdValue, combinedLiveData6.fourthValue, combinedLiveData6.fifthValue, combinedLiveData6.sixthValue));
            }
        });
        super.l(source3, new c0_2<T3>() {
            public final void a(T3 t) {
                CombinedLiveData6.this.thirdValue = t;
                CombinedLiveData6 combinedLiveData6 = CombinedLiveData6.this;
                combinedLiveData6.k(combinedLiveData6.combiner.y(combinedLiveData6.firstValue, combinedLiveData6.secondValue, t, combinedLiveData6.fourthValue, combinedLiveData6.fifthValue, combinedLiveData6.sixthValue));
            }
        });
        super.l(source4, new c0_2<T4>() {
            public final void a(T4 t) {
                CombinedLiveData6.this.fourthValue = t;
                CombinedLiveData6 combinedLiveData6 = CombinedLiveData6.this;
                combinedLiveData6.k(combinedLiveData6.combiner.y(combinedLiveData6.firstValue, combinedLiveData6.secondValue, combinedLiveData6.thirdValue, t, combinedLiveData6.fifthValue, combinedLiveData6.sixthValue));
            }
        });
        super.l(source5, new c0_2<T5>() {
            public final void a(T5 t) {
                CombinedLiveData6.this.fifthValue = t;
                CombinedLiveData6 combinedLiveData6 = CombinedLiveData6.this;
                combinedLiveData6.k(combinedLiveData6.combiner.y(combinedLiveData6.firstValue, combinedLiveData6.secondValue, combinedLiveData6.thirdValue, combinedLiveData6.fourthValue, t, combinedLiveData6.sixthValue));
            }
        });
        // This is the last registration. All six sources use super.l, since the override below
        // would throw.
        super.l(source6, new c0_2<T6>() {
            public final void a(T6 t) {
                CombinedLiveData6.this.sixthValue = t;
                CombinedLiveData6 combinedLiveData6 = CombinedLiveData6.this;
                combinedLiveData6.k(combinedLiveData6.combiner.y(combinedLiveData6.firstValue, combinedLiveData6.secondValue, combinedLiveData6.thirdValue, combinedLiveData6.fourthValue, combinedLiveData6.fifthValue, t));
            }
        });
    }

    /**
     * Its own type parameter S shadows the class's S. After the null checks it always throws
     * UnsupportedOperationException, so no source beyond the six can join this way.
     */
    @Override
    public <S> void l(LiveData<S> source, c0_2<? super S> onChanged) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(onChanged, "onChanged");
        throw new UnsupportedOperationException();
    }
}

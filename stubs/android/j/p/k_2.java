// Stand-in for a shrunk library name: j.p.k is androidx.lifecycle's LifecycleOwnerKt; `b` is lifecycleScope.
package j.p;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class k_2 {
    private k_2() {}

    public static LifecycleCoroutineScope b(LifecycleOwner owner) { return LifecycleOwnerKt.getLifecycleScope(owner); }
}

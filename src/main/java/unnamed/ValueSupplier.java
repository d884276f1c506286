/*
 * No-argument supplier that returns the captured target after casting it to g0_2. Kinds 0 and 1
 * are identical, and a non-null target of another type fails with a ClassCastException.
 */
package unnamed;

import k.a.a.a.v0.b.g0_2;
import kotlin.jvm.internal.Lambda;

public final class ValueSupplier extends Lambda implements k.z.b.a {
    public final int kind;
    public final Object target;

    public ValueSupplier(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            return (g0_2) this.target;
        }
        if (i == 1) {
            return (g0_2) this.target;
        }
        throw null;
    }
}

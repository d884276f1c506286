/*
 * No-argument callback on an m target. Kind 0 calls a() and kind 1 calls b(), each returning
 * Unit.INSTANCE; other kinds throw a NullPointerException.
 */
package unnamed;

import j.a.e.observation.m;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ToggleRunner extends Lambda implements k.z.b.a {
    public final int kind;
    public final Object target;

    public ToggleRunner(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            ((m) this.target).a();
            return Unit.INSTANCE;
        } else if (i == 1) {
            ((m) this.target).b();
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}

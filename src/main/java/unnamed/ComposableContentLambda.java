/*
 * Two-argument composable callback that gets a g and an int of flags; kind picks the body. Kind 0
 * obtains an n0 and passes it, with the captured strings and array, into two j.e.a.P wrappers
 * given to y0.a. Kind 1 calls k_2.E0 with a copy of the captured array. Both call d() instead when
 * the flag test is 0 and y() returns true.
 */
package unnamed;

import j.a.a.k_2;
import j.a.b.g;
import j.a.b.n0;
import j.a.c.y0;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ComposableContentLambda extends Lambda implements k.z.b.p {
    /**
     * argsA is an Object[] for kind 0 but a String for kind 1, and the other two fields also
     * change type by kind, so the constructor arguments must match the kind.
     */
    public final Object argsA;
    public final Object argsB;
    public final Object argsC;
    public final int kind;

    public ComposableContentLambda(int i, Object obj, Object obj2, Object obj3) {
        super(2);
        this.kind = i;
        this.argsA = obj;
        this.argsB = obj2;
        this.argsC = obj3;
    }

    @Override
    public final Object F(Object obj, Object obj2) {
        int i = this.kind;
        if (i == 0) {
            // Since & binds tighter than ^, flags 2 gives (2 & 11) ^ 2 = 0 and leaves the choice
            // to y(), while flags 3 gives 1 and always composes.
            g runtimeComposer = (g) obj;
            // Compose the content unless the composer lets this group be skipped
            if ((((Number) obj2).intValue() & 11 ^ 2) != 0 || !runtimeComposer.y()) {
                Object obj3 = g.a.b;
                runtimeComposer.e(-3687241);
                Object remembered = runtimeComposer.g();
                // A new n0 is built by j0 and handed to w only when g() returns the sentinel
                // g.a.b; otherwise the value g() returned is used.
                if (remembered == obj3) {
                    remembered = j.e.a.j0(0, null, 2);
                    runtimeComposer.w(remembered);
                }
                runtimeComposer.C();
                n0 mutableStateHolder = (n0) remembered;
                j.a.a.a.n.a defaults = j.a.a.a.n.a_4;
                y0.a(null, null, null, null, null, j.e.a.P(runtimeComposer, -819891131, true, new j.a.a.s.a.d(mutableStateHolder, (Object[]) this.argsA)), null, false, null, false, null, 0.0f, 0, 0, 0, 0, 0, j.e.a.P(runtimeComposer, -819890191, true, new j.a.a.s.a.e((String) this.argsB, (String) this.argsC, (Object[]) this.argsA, mutableStateHolder)), runtimeComposer, 196608, 12582912, 131039);
            } else {
                runtimeComposer.d();
            }
            return Unit.INSTANCE;
        } else if (i == 1) {
            g runtimeComposer2 = (g) obj;
            if ((((Number) obj2).intValue() & 11 ^ 2) != 0 || !runtimeComposer2.y()) {
                String str = (String) this.argsA;
                String str2 = (String) this.argsB;
                Object obj4 = this.argsC;
                int length = ((Object[]) obj4).length;
                Object[] objArr = new Object[length];
                System.arraycopy(obj4, 0, objArr, 0, length);
                k_2.E0(str, str2, runtimeComposer2, objArr);
            } else {
                runtimeComposer2.d();
            }
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}

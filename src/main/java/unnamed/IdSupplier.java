/*
 * No-argument supplier chosen by mode. Modes 0 and 1 return a new random UUID string on each call,
 * and mode 2 always returns the constant "commercial".
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.UUID;

import kotlin.jvm.internal.Lambda;

public final class IdSupplier extends Lambda implements k.z.b.a {
    /**
     * The three shared instances cover every handled mode; an instance built with any other mode
     * throws a NullPointerException from invoke.
     */
    public static final IdSupplier zeroMode = new IdSupplier(0);

    public static final IdSupplier oneMode = new IdSupplier(1);

    public static final IdSupplier twoMode = new IdSupplier(2);
    public final int mode;

    public IdSupplier(int i) {
        super(0);
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        if (i == 0) {
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
            return uuid;
        } else if (i == 1) {
            String uuid2 = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid2, "randomUUID().toString()");
            return uuid2;
        } else if (i == 2) {
            return "commercial";
        } else {
            throw null;
        }
    }
}

/*
 * Runs a fade on a TransactionUpdateAlert as a no-argument callback. Kind 0 animates alpha to 0
 * and kind 1 to 1, and each returns Unit.INSTANCE.
 */
package unnamed;

import com.sylatix.smartdata.transactions.view.TransactionUpdateAlert;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class AlertFadeToggle extends Lambda implements k.z.b.a {
    public final int kind;
    public final Object target;

    public AlertFadeToggle(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            ((TransactionUpdateAlert) this.target).animateAlpha(0.0f);
            return Unit.INSTANCE;
        } else if (i == 1) {
            ((TransactionUpdateAlert) this.target).animateAlpha(1.0f);
            return Unit.INSTANCE;
        } else {
            // Any other kind throws a NullPointerException, since throw null raises one.
            throw null;
        }
    }
}

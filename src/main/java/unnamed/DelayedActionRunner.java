/*
 * No-argument callback bound to a TransactionDetailViewModel. Kind 0 forwards the save-button
 * press, and kinds 1, 2 and 3 each clear the dialog event by setting its value to null; all return
 * Unit.INSTANCE.
 */
package unnamed;

import app.transactiondetail.TransactionDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DelayedActionRunner extends Lambda implements k.z.b.a {
    public final int kind;
    public final Object target;

    public DelayedActionRunner(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            ((TransactionDetailViewModel) this.target).onSaveButtonPressed();
            return Unit.INSTANCE;
        } else if (i == 1) {
            ((TransactionDetailViewModel) this.target).getDialogEvent().setValue(null);
            return Unit.INSTANCE;
        } else if (i == 2) {
            ((TransactionDetailViewModel) this.target).getDialogEvent().setValue(null);
            return Unit.INSTANCE;
        } else if (i == 3) {
            ((TransactionDetailViewModel) this.target).getDialogEvent().setValue(null);
            return Unit.INSTANCE;
        } else {
            // Any kind outside 0 to 3 throws a NullPointerException, and a target that is not a
            // TransactionDetailViewModel fails the cast.
            throw null;
        }
    }
}

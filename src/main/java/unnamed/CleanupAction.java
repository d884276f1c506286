package unnamed;

import app.fensarix.FensaRixViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 forwards the create-button press, and kinds 1 to 3 each clear the dialog by passing null
 * to k. The target must be a FensaRixViewModel.
 */
public final class CleanupAction extends Lambda implements k.z.b.a {
    public final int kind;
    public final Object target;

    public CleanupAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            ((FensaRixViewModel) this.target).onCreateButtonPressed();
            return Unit.INSTANCE;
        } else if (i == 1) {
            ((FensaRixViewModel) this.target).getDialog().setValue(null);
            return Unit.INSTANCE;
        } else if (i == 2) {
            ((FensaRixViewModel) this.target).getDialog().setValue(null);
            return Unit.INSTANCE;
        } else if (i == 3) {
            ((FensaRixViewModel) this.target).getDialog().setValue(null);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}

/*
 * Calls the activity's hideInputs on every touch event it receives, whatever the action. It
 * returns false, so the touch is not consumed and the view's own touch handling still runs.
 */
package app.prirovex.view;

import android.view.MotionEvent;
import android.view.View;

import com.sylatix.smartdata.fensaRix.view.FensaRixActivity;

public final class CloseKeypadTouchListener implements View.OnTouchListener {
    public final FensaRixActivity $activity;

    public CloseKeypadTouchListener(FensaRixActivity fensaRixActivity) {
        this.$activity = fensaRixActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FensaRixActivity fensaRixActivity = this.$activity;
        int i = FensaRixActivity.DEFAULT_VALUE;
        fensaRixActivity.hideInputs();
        return false;
    }
}

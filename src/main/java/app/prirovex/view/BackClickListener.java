/*
 * Routes a click on any view it is set on to the activity's onBackPressed, whichever view was
 * clicked.
 */
package app.prirovex.view;

import android.view.View;

import com.sylatix.smartdata.fensaRix.view.FensaRixActivity;

public final class BackClickListener implements View.OnClickListener {
    public final FensaRixActivity $activity;

    public BackClickListener(FensaRixActivity fensaRixActivity) {
        this.$activity = fensaRixActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.$activity.onBackPressed();
    }
}

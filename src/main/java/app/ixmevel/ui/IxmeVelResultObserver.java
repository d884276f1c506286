/*
 * Closes the IxmeVel screen with RESULT_OK once an IxmeVelFinishedState arrives with isComplete
 * true. Every other state is ignored, including a finished state whose isComplete is false.
 */
package app.ixmevel.ui;

import android.app.Activity;

import androidx.lifecycle.Observer;

import app.ixmevel.state.IxmeVelFinishedState;
import app.ixmevel.state.IxmeVelUiState;

import com.sylatix.smartdata.ixmeVel.view.IxmeVelActivity;

public final class IxmeVelResultObserver implements Observer<IxmeVelUiState> {
    public final IxmeVelActivity activity;

    @Override
    public void onChanged(IxmeVelUiState result) {
        if (result instanceof IxmeVelFinishedState && ((IxmeVelFinishedState) result).isComplete) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public IxmeVelResultObserver(IxmeVelActivity activity) {
        this.activity = activity;
    }
}

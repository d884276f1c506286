/*
 * Pushes each new bulk edit form state onto the screen: the adapter's items become the model's
 * validationErrors, its isSelectionMode becomes isActionEnabled, and the submit button state and
 * list alpha follow. When a workflowSuccessMessage is present, it stops observing, completes the
 * button animation and schedules FinishWithResultTask on the main looper.
 */
package app.bulkedit.view;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.bulkedit.form.BulkEditFormUiModel;

import com.sylatix.smartdata.bulkEdit.view.BulkEditActivity;

public final class BulkEditObserver<T> implements Observer<T> {
    public final BulkEditActivity activity;

    @Override
    public final void onChanged(T t) {
        // The cast assumes only BulkEditFormUiModel values are delivered; anything else throws
        // ClassCastException.
        BulkEditFormUiModel uiModel = (BulkEditFormUiModel) t;
        BulkEditAdapter adapter = activity.bulkEditAdapter;
        // Clearing before addAll replaces the list instead of appending to it.
        adapter.items.clear();
        adapter.items.addAll(uiModel.validationErrors);
        adapter.isSelectionMode = uiModel.isActionEnabled;
        adapter.notifyDataSetChanged();
        activity.getBinding().submitButton.setButtonState(uiModel.status);
        activity.getBinding().recyclerView.setAlpha(uiModel.alpha);

        BulkEditFormUiModel.SuccessMessage message = uiModel.workflowSuccessMessage;
        if (message != null) {
            LiveData result = activity.getViewModel().getUiModel();
            // Removing this activity's observers means later emissions cannot schedule a second
            // finish.
            result.removeObservers(activity);
            // The delay is the button's transition time plus one second, so a 400 ms transition
            // means the result is set after 1400 ms.
            activity.getBinding().submitButton.completeAnimation();
            // Finish only after the button transition has played out
            new Handler(Looper.getMainLooper()).postDelayed(
                    new FinishWithResultTask(activity, message.title, message.body),
                    activity.getBinding().submitButton.getTransitionTimeMs() + 1000);
        }
    }

    public BulkEditObserver(BulkEditActivity activity) {
        this.activity = activity;
    }
}

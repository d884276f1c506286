/*
 * Runnable that makes the delete button's motion layout announce the localized delete-loading
 * description to accessibility services; the detail observer posts it when the delete button
 * enters its loading state.
 */
package app.listeners.fields;

import app.ui.binding.DeleteButtonBinding;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

public final class AnnounceRunnable implements Runnable {
    public final DeleteButtonBinding binding;
    public final TransactionDetailActivity activity;

    public AnnounceRunnable(DeleteButtonBinding binding, TransactionDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void run() {
        binding.motionRoot.announceForAccessibility(activity.getString(R.string.confirm_delete_button_loading_content_description));
    }
}

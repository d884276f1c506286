/*
 * LiveData observer that applies each TransactionDetailUiModel to the detail screen. It shows
 * inline errors in the error summary, then scrolls to and announces them; shows or hides the
 * rejection note; moves the delete button through its states; replaces the field adapter's items;
 * and stores the available tax rates on the activity. The activity must set its late-initialized
 * binding and fieldsAdapter before the first emission, or the reads throw.
 */
package app.listeners.fields;

import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ui.binding.DeleteButtonBinding;
import app.ui.binding.TransactionDetailBinding;
import app.bulkedit2.ClaimStatus;
import app.task.TaskCounter;
import app.transaction.detail.ui.RejectionNoteUiModel;
import app.transaction.detail.ui.TaxFieldUiModel;
import app.transaction.detail.ui.TaxRateDropdownUiModel;
import app.transaction.detail.ui.TaxRateUiModel;
import app.transaction.detail.ui.TransactionDetailUiModel;
import app.dialog.ButtonState;
import app.model.field.TimestampedAmount;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.transactionDetail.view.ErrorSummaryView;
import com.sylatix.smartdata.transactionDetail.view.RejectionNoteView;
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TransactionDetailObserver implements Observer {

    public final TransactionDetailActivity activity;

    public TransactionDetailObserver(TransactionDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onChanged(Object o) {
        TransactionDetailUiModel transactionDetailUiModel = (TransactionDetailUiModel) o;

        final TransactionDetailObserver observer = this;
        final TransactionDetailActivity activity = observer.activity;

        Intrinsics.checkNotNullExpressionValue(transactionDetailUiModel, "transactionDetailUiModel");

        TransactionDetailBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ErrorSummaryView errorSummaryView = binding.errorSummary;
        List<String> list = transactionDetailUiModel.inlineErrorList;
        // A null error list is treated as empty, so showErrors is never given null.
        if (list == null) {
            list = (List) EmptyList.INSTANCE;
        }
        errorSummaryView.showErrors(list);

        List<String> list2 = transactionDetailUiModel.inlineErrorList;
        if (list2 != null && !list2.isEmpty()) {
            TransactionDetailBinding binding2 = activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The scroll is posted to the scroll view rather than run directly, so it runs after
            // the current message and the new error summary content can be laid out first. The
            // combined error description is announced at once.
            binding2.scrollView.post(new ScrollToErrorRunnable(activity));
            TransactionDetailBinding binding3 = activity.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.root.announceForAccessibility(binding3.errorSummary.getCombinedContentDescription());
        }

        RejectionNoteUiModel rejectionNoteUiModel = transactionDetailUiModel.rejectionNote;
        Unit unit2;
        // unit2 only records whether a rejection note model was present; null means none, and the
        // rejection note view is hidden below.
        if (rejectionNoteUiModel == null) {
            unit2 = null;
        } else {
            TransactionDetailBinding binding4 = activity.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding4.rejectionNote.setVisibility(View.VISIBLE);

            TransactionDetailBinding binding5 = activity.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RejectionNoteView rejectionNoteView = binding5.rejectionNote;
            Objects.requireNonNull(rejectionNoteView);
            Intrinsics.checkNotNullParameter(rejectionNoteUiModel, "uiModel");
            // The note container appears only for REJECTED transactions with note text, while the
            // outer view stays visible whenever a note model exists. The review info line appears
            // only when a reviewed date exists.
            rejectionNoteView.binding.rejectionNoteContainer.setVisibility(
                    rejectionNoteUiModel.transactionStatus == ClaimStatus.REJECTED && rejectionNoteUiModel.rejectionNote != null ? View.VISIBLE : View.GONE);
            rejectionNoteView.binding.rejectionNoteText.setText(rejectionNoteUiModel.rejectionNote);
            rejectionNoteView.binding.rejectionReviewInfo.setVisibility(rejectionNoteUiModel.reviewedDate != null ? View.VISIBLE : View.GONE);

            TextView rejectionReviewInfo = rejectionNoteView.binding.rejectionReviewInfo;
            Intrinsics.checkNotNullExpressionValue(rejectionReviewInfo, "binding.rejectionReviewInfo");
            SpannableString reviewerName = rejectionNoteUiModel.reviewerName;
            String reviewedDate = rejectionNoteUiModel.reviewedDate;
            // The review text is rebuilt from empty on each emission: the reviewer name and a
            // space now, then the date added by an AppendNoteOnDraw pre-draw listener registered
            // each time.
            rejectionReviewInfo.setText("");
            if (reviewerName != null) {
                rejectionReviewInfo.append(reviewerName);
                rejectionReviewInfo.append(" ");
            }
            rejectionReviewInfo.getViewTreeObserver().addOnPreDrawListener(new AppendNoteOnDraw(rejectionReviewInfo, reviewedDate));

            TextView reviewInfoLabel;
            String reviewInfoDescription;
            // A blank or missing reviewer name uses the reviewed-on template with only the date.
            // Otherwise name and date are joined by a space into the reviewed-by template.
            if (rejectionNoteUiModel.reviewerName == null || StringsKt.isBlank(rejectionNoteUiModel.reviewerName)) {
                reviewInfoLabel = rejectionNoteView.binding.rejectionReviewInfo;
                reviewInfoDescription = rejectionNoteView.getResources().getString(R.string.rejection_reviewed_on_content_description, rejectionNoteUiModel.reviewedDate);
            } else {
                reviewInfoLabel = rejectionNoteView.binding.rejectionReviewInfo;
                reviewInfoDescription = rejectionNoteView.getResources().getString(R.string.rejection_reviewed_by_content_description,
                        rejectionNoteUiModel.reviewerName + " " + rejectionNoteUiModel.reviewedDate);
            }
            reviewInfoLabel.setContentDescription(reviewInfoDescription);
            unit2 = Unit.INSTANCE;
        }

        if (unit2 == null) {
            TransactionDetailBinding binding6 = activity.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding6.rejectionNote.setVisibility(View.GONE);
        }

        ButtonState buttonState = transactionDetailUiModel.deleteButtonState;
        TransactionDetailBinding binding7 = activity.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        DeleteButtonBinding footerSection = binding7.deleteButton;
        Intrinsics.checkNotNullExpressionValue(footerSection, "binding.deleteButton");

        footerSection.motionRoot.setVisibility(View.VISIBLE);
        // The branch is chosen by the enum constant's declared position, so reordering ButtonState
        // changes which branch runs. The branches are: 0 disables; 1 enables with the spinner
        // hidden; 2 shows the spinner, disables and announces loading; 3 completes the animation;
        // 4 hides the button.
        int i = buttonState.ordinal();
        if (i == 0) {
            activity.setDeleteButtonEnabled(false);
        } else if (i == 1) {
            footerSection.deleteButtonLoading.setVisibility(View.INVISIBLE);
            activity.setDeleteButtonEnabled(true);
        } else if (i == 2) {
            footerSection.deleteButtonLoading.setVisibility(View.VISIBLE);
            footerSection.motionRoot.setEnabled(false);
            // The announcement is posted to the current thread's looper, so it runs after this
            // update finishes rather than in the middle of it.
            new Handler().post(new AnnounceRunnable(footerSection, activity));
        } else if (i == 3) {
            // In state 3 the motion layout jumps to its end state with the spinner hidden there.
            // The activity then finishes one second after the transition time, e.g. a 300 ms
            // transition gives a 1300 ms delay.
            footerSection.motionRoot.setProgress(1.0f);
            footerSection.motionRoot.getConstraintSet(R.id.end).setVisibility(R.id.delete_button_loading, View.INVISIBLE);
            TaskCounter tc = TaskCounter.instance;
            new Handler().postDelayed(new DeleteSuccessRunnable(activity), (long) (footerSection.motionRoot.getTransitionTimeMs() + 1000));
        } else if (i == 4) {
            footerSection.motionRoot.setVisibility(View.INVISIBLE);
        }

        TransactionDetailAdapter transactionDetailAdapter = activity.fieldsAdapter;
        if (transactionDetailAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        List<TimestampedAmount> splits = transactionDetailUiModel.items;

        Intrinsics.checkNotNullParameter(splits, "uiModels");

        // The adapter's list is fully replaced and the whole list redrawn on each emission, so the
        // rows always match the latest model.
        transactionDetailAdapter.items.clear();
        transactionDetailAdapter.items.addAll(splits);
        transactionDetailAdapter.notifyDataSetChanged();

        TaxFieldUiModel taxFieldUiModel = transactionDetailUiModel.tax;
        TaxRateUiModel taxRateUiModel = taxFieldUiModel == null ? null : taxFieldUiModel.taxRate;
        List<TaxRateDropdownUiModel> taxRates = taxRateUiModel == null ? null : taxRateUiModel.taxRates;
        // A missing tax field, tax rate or rate list all resolve to an empty list, so the
        // activity's taxRates is never null after this runs.
        activity.taxRates = taxRates == null ? (List) EmptyList.INSTANCE : taxRates;
    }
}

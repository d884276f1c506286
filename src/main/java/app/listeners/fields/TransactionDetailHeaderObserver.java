/*
 * LiveData observer that redraws the whole transaction detail header each time a header UI model
 * arrives. It first styles the toolbar (shadow, close button, save spinner and save button with
 * branding colors), then switches between the loading shimmer and the status label, and sets the
 * status text, tint and approval line. Finally it drives the activity's ReceiptHeaderPresenter to
 * bind amount, merchant, tax, date, currency info and receipt thumbnail into both the collapsed
 * and expanded header bindings. The activity's binding and transactionDetailHeaderController must
 * both be initialized before the first emission.
 */
package app.listeners.fields;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;
import com.sylatix.smartdata.transactionDetail.view.TransactionDetailActivity;

import app.branding.ColorKey;
import app.ui.binding.TransactionDetailBinding;
import app.bulkedit2.ClaimStatus;
import app.transaction.detail.ui.TransactionDetailHeaderUiModel;
import app.dialog.CenteredImageSpan;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TransactionDetailHeaderObserver implements Observer {

    public final TransactionDetailActivity activity;

    public TransactionDetailHeaderObserver(TransactionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        TransactionDetailHeaderUiModel transactionDetailHeaderUiModel = (TransactionDetailHeaderUiModel) o;
        final TransactionDetailHeaderObserver observer = this;
        final TransactionDetailActivity activity = observer.activity;

        // The model must be non-null; a null emission throws here before any view is touched.
        Intrinsics.checkNotNullExpressionValue(transactionDetailHeaderUiModel, "transactionDetailHeaderUiModel");

        // Every binding read re-checks the late-initialized property and throws
        // UninitializedPropertyAccessException if the activity has not set it yet.
        TransactionDetailBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewGroup toolbar = binding.transactionDetailToolbar.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.transactionDetailToolbar.toolbar");

        // In portrait the toolbar gets a TransparentOutlineProvider in place of its default
        // outline; in any other orientation its elevation is set to zero instead. Either branch
        // changes how the toolbar's shadow is drawn.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            toolbar.setOutlineProvider(new TransparentOutlineProvider());
        } else {
            toolbar.setElevation(0);
        }

        TransactionDetailBinding binding2 = activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView closeButton = binding2.transactionDetailToolbar.transactionDetailClose;
        Intrinsics.checkNotNullExpressionValue(closeButton, "binding.transactionDetailToolbar.transactionDetailClose");

        // The close and save listeners are set again on every emission, and each
        // setOnClickListener replaces the previous listener rather than adding one. The close
        // button gets a NumberKeypadToggleListener and the save button a CloseKeypadClickListener,
        // both bound to the activity.
        closeButton.setImageDrawable(AppUtilsKt.createCloseIcon(activity, activity.getBrandingResources()));
        closeButton.setContentDescription(activity.getString(R.string.close));
        closeButton.setOnClickListener(new NumberKeypadToggleListener(activity));

        TransactionDetailBinding binding3 = activity.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProgressBar saveTransactionLoading = binding3.transactionDetailToolbar.saveTransactionLoading;
        Intrinsics.checkNotNullExpressionValue(saveTransactionLoading, "binding.transactionDetailToolbar.saveTransactionLoading");

        // Spinner tint, save text color and ripple all come from the activity's branding
        // resources, so they follow the current brand rather than fixed theme colors.
        saveTransactionLoading.setIndeterminateTintList(ColorStateList.valueOf(activity.getBrandingResources().getColorValue(ColorKey.SECONDARY_ICON)));

        TransactionDetailBinding binding4 = activity.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView saveTransactionButton = binding4.transactionDetailToolbar.saveTransactionButton;
        Intrinsics.checkNotNullExpressionValue(saveTransactionButton, "binding.transactionDetailToolbar.saveTransactionButton");

        saveTransactionButton.setTextColor(activity.getBrandingResources().getColorValue(ColorKey.TEXT_BUTTON));
        saveTransactionButton.setForeground(AppUtilsKt.createDefaultRipple(activity, activity.getBrandingResources()));
        saveTransactionButton.setOnClickListener(new CloseKeypadClickListener(activity));

        // While loading, the shimmer is shown fully opaque and the status label is made INVISIBLE,
        // not GONE. The label therefore still takes its space and the toolbar layout does not
        // shift when loading ends.
        if (transactionDetailHeaderUiModel.isLoading) {
            TransactionDetailBinding binding5 = activity.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding5.transactionDetailToolbar.shimmerViewContainer.setAlpha(1);

            TransactionDetailBinding binding6 = activity.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding6.transactionDetailToolbar.shimmerViewContainer.setVisibility(View.VISIBLE);

            TransactionDetailBinding binding7 = activity.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding7.transactionDetailToolbar.transactionStatus.setVisibility(View.INVISIBLE);
        } else {
            TransactionDetailBinding binding8 = activity.binding;
            if (binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // The cross-fade runs only on the first non-loading emission after the status was
            // hidden. Later emissions with the status already visible skip it, so the animation
            // does not replay on every update.
            if (binding8.transactionDetailToolbar.transactionStatus.getVisibility() != View.VISIBLE) {
                TransactionDetailBinding binding9 = activity.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding9.transactionDetailToolbar.transactionStatus.setVisibility(View.VISIBLE);

                TransactionDetailBinding binding10 = activity.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View shimmerViewContainer = binding10.transactionDetailToolbar.shimmerViewContainer;
                Intrinsics.checkNotNullExpressionValue(shimmerViewContainer, "binding.transactionDetailToolbar.shimmerViewContainer");
                // Fade the shimmer out from its current alpha
                AppUtilsKt.animateAlpha(shimmerViewContainer, 750L, shimmerViewContainer.getAlpha(), 0.0F);

                TransactionDetailBinding binding11 = activity.binding;
                if (binding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View transactionStatus = binding11.transactionDetailToolbar.transactionStatus;
                Intrinsics.checkNotNullExpressionValue(transactionStatus, "binding.transactionDetailToolbar.transactionStatus");
                // Fade the status in up to its current alpha
                AppUtilsKt.animateAlpha(transactionStatus, 750L, 0.0F, transactionStatus.getAlpha());
            }
        }

        TransactionDetailBinding binding12 = activity.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView transactionStatus2 = binding12.transactionDetailToolbar.transactionStatus;
        Number labelResId = transactionDetailHeaderUiModel.transactionStatus.getLabelResId();
        // A status with no label resource clears the text rather than leaving the previous
        // status's label in place.
        transactionStatus2.setText(labelResId != null ? activity.getString(labelResId.intValue()) : null);

        TransactionDetailBinding binding13 = activity.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The label's compound drawables are tinted with the color resource named by
        // statusIndicatorColorRes, resolved through the activity.
        binding13.transactionDetailToolbar.transactionStatus.setCompoundDrawableTintList(
                ColorStateList.valueOf(activity.getColor(transactionDetailHeaderUiModel.statusIndicatorColorRes))
        );

        TransactionDetailBinding binding14 = activity.binding;
        if (binding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        MaxSizeTextView transactionStatus3 = binding14.transactionDetailToolbar.transactionStatus;
        // The description is formatted from the text set just above, so this step must stay after
        // that setText.
        transactionStatus3.setContentDescription(activity.getString(R.string.transaction_detail_status_content_description, transactionStatus3.getText()));

        TransactionDetailBinding binding15 = activity.binding;
        if (binding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView approvedReviewInfo = binding15.transactionDetailToolbar.approvedReviewInfo;
        // The approval line is shown only for APPROVED transactions that also have a reviewed
        // date; otherwise it is GONE and takes no space, though its text is still rebuilt below.
        approvedReviewInfo.setVisibility(transactionDetailHeaderUiModel.transactionStatus == ClaimStatus.APPROVED &&
                transactionDetailHeaderUiModel.reviewedDate != null ? View.VISIBLE : View.GONE);

        TransactionDetailBinding binding16 = activity.binding;
        if (binding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView approvedReviewInfo2 = binding16.transactionDetailToolbar.approvedReviewInfo;
        Intrinsics.checkNotNullExpressionValue(approvedReviewInfo2, "binding.transactionDetailToolbar.approvedReviewInfo");
        SpannableString reviewerName = transactionDetailHeaderUiModel.reviewerName;
        String reviewedDate = transactionDetailHeaderUiModel.reviewedDate;

        Intrinsics.checkNotNullParameter(activity, "context");

        // checkNotNull throws if the helper returns no drawable, since setBounds and the image
        // span below need one.
        Drawable approvedIcon = AppUtilsKt.createTintedIconDefault(activity, R.drawable.ic_check,
                activity.getResources().getColor(R.color.approved_green, null), null, 8);
        Intrinsics.checkNotNull(approvedIcon);

        // An ImageSpan draws its drawable at the drawable's bounds, so without explicit bounds the
        // icon would have zero size.
        approvedIcon.setBounds(0, 0, activity.getResources().getDimensionPixelSize(R.dimen.approved_icon_width),
                activity.getResources().getDimensionPixelSize(R.dimen.approved_icon_height));

        approvedReviewInfo2.setText("");

        // The icon span covers only the first of the two spaces, so the icon replaces that
        // character and the second space separates it from the reviewer name, giving text like
        // "[icon] Name " with the date added later.
        SpannableString extraSpace = new SpannableString("  ");
        extraSpace.setSpan(new CenteredImageSpan(approvedIcon, approvedReviewInfo2.getLineSpacingExtra()), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        approvedReviewInfo2.setText(extraSpace);
        if (reviewerName != null) {
            approvedReviewInfo2.append(reviewerName);
            approvedReviewInfo2.append(" ");
        }
        // The reviewed date is added by an AppendNoteOnDraw pre-draw listener instead of here, so
        // that step runs when the view is about to draw, after layout. A new listener is
        // registered on every emission.
        approvedReviewInfo2.getViewTreeObserver().addOnPreDrawListener(new AppendNoteOnDraw(approvedReviewInfo2, reviewedDate));

        // With a null or blank reviewer name the content description is cleared, so accessibility
        // services read the visible text. Otherwise the name and date are joined by a space and
        // read through the localized template.
        if (transactionDetailHeaderUiModel.reviewerName == null || StringsKt.isBlank(transactionDetailHeaderUiModel.reviewerName)) {
            TransactionDetailBinding binding17 = activity.binding;
            if (binding17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding17.transactionDetailToolbar.approvedReviewInfo.setContentDescription(null);
        } else {
            TransactionDetailBinding binding18 = activity.binding;
            if (binding18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding18.transactionDetailToolbar.approvedReviewInfo.setContentDescription(activity.getString(R.string.approved_note_content_description_with_name,
                    transactionDetailHeaderUiModel.reviewerName + " " + transactionDetailHeaderUiModel.reviewedDate));
        }

        // The rest of the method drives the header presenter with the same model; it is a
        // late-initialized activity property and throws if the activity has not created it.
        ReceiptHeaderPresenter receiptHeaderPresenter = observer.activity.transactionDetailHeaderController;
        if (receiptHeaderPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("transactionDetailHeaderController");
            throw null;
        }

        Intrinsics.checkNotNullParameter(transactionDetailHeaderUiModel, "transactionDetailHeaderUiModel");

        // This context comes from the expanded header's root view and is used only for the
        // placeholder drawables below; the strings use the presenter's own context field.
        Context context = receiptHeaderPresenter.expandedHeaderBinding.rootLayout.getContext();

        // The same amount, merchant and flags are bound twice, once into the collapsed header and
        // once into the expanded one, so both show identical data whichever is visible.
        receiptHeaderPresenter.bindMerchantInfo(
                receiptHeaderPresenter.collapsedHeaderBinding.amountLabel,
                transactionDetailHeaderUiModel.transactionAmount,
                transactionDetailHeaderUiModel.transactionAmountForAccessibility,
                receiptHeaderPresenter.collapsedHeaderBinding.merchantLabel,
                transactionDetailHeaderUiModel.transactionName,
                transactionDetailHeaderUiModel.showConversionInfo,
                transactionDetailHeaderUiModel.showTaxLine
        );

        receiptHeaderPresenter.bindMerchantInfo(
                receiptHeaderPresenter.expandedHeaderBinding.amountLabel,
                transactionDetailHeaderUiModel.transactionAmount,
                transactionDetailHeaderUiModel.transactionAmountForAccessibility,
                receiptHeaderPresenter.expandedHeaderBinding.merchantLabel,
                transactionDetailHeaderUiModel.transactionName,
                transactionDetailHeaderUiModel.showConversionInfo,
                transactionDetailHeaderUiModel.showTaxLine
        );

        boolean showTaxLine = transactionDetailHeaderUiModel.showTaxLine;
        String tax = transactionDetailHeaderUiModel.tax;
        boolean isLoading = transactionDetailHeaderUiModel.isLoading;
        // The tax text is set even when the tax line is hidden, so the label already holds the
        // current value if a later emission shows it.
        receiptHeaderPresenter.expandedHeaderBinding.taxLabel.setText(receiptHeaderPresenter.context.getString(R.string.transaction_detail_tax_label, tax));
        // There are three cases. Tax line off hides both the shimmer and the label. Tax line on
        // and loaded stops the shimmer and shows the label. Tax line on and loading runs the
        // shimmer and keeps the label INVISIBLE so its space stays reserved.
        if (!showTaxLine) {
            receiptHeaderPresenter.expandedHeaderBinding.shimmerView.setVisibility(View.GONE);
            receiptHeaderPresenter.expandedHeaderBinding.taxLabel.setVisibility(View.GONE);
        } else {
            receiptHeaderPresenter.expandedHeaderBinding.taxLabel.setVisibility(View.VISIBLE);
            if (!isLoading) {
                receiptHeaderPresenter.expandedHeaderBinding.shimmerView.stopShimmer();
                receiptHeaderPresenter.expandedHeaderBinding.shimmerView.setVisibility(View.GONE);
                receiptHeaderPresenter.expandedHeaderBinding.taxLabel.setVisibility(View.VISIBLE);
            } else {
                receiptHeaderPresenter.expandedHeaderBinding.shimmerView.startShimmer();
                receiptHeaderPresenter.expandedHeaderBinding.shimmerView.setVisibility(View.VISIBLE);
                receiptHeaderPresenter.expandedHeaderBinding.taxLabel.setVisibility(View.INVISIBLE);
            }

        }

        String transactionAmountForAccessibility = transactionDetailHeaderUiModel.transactionAmountForAccessibility;
        boolean showTaxLine2 = transactionDetailHeaderUiModel.showTaxLine;
        String tax2 = transactionDetailHeaderUiModel.tax;

        String amountContentDescription = receiptHeaderPresenter.context.getString(R.string.transaction_detail_amount_content_description, transactionAmountForAccessibility);
        Intrinsics.checkNotNullExpressionValue(amountContentDescription, "context.getString(R.string.transaction_detail_amount_content_description, transactionAmountForAccessibility)");

        String taxContentDescription = showTaxLine2 ?
                receiptHeaderPresenter.context.getString(R.string.transaction_detail_tax_content_description, tax2)
                :
                "";

        Intrinsics.checkNotNullExpressionValue(taxContentDescription, "if (showTaxLine) context.getString(R.string.transaction_detail_tax_content_description, tax) else \"\"");

        // Amount and tax descriptions are concatenated directly; with the tax line off the tax
        // part is an empty string, so only the amount is read.
        receiptHeaderPresenter.expandedHeaderBinding.container.setContentDescription(amountContentDescription + taxContentDescription);

        String transactionDate = transactionDetailHeaderUiModel.transactionDate;
        // A null date becomes an empty string both for the text and for the description argument,
        // so neither setText nor getString gets null.
        receiptHeaderPresenter.expandedHeaderBinding.dateLabel.setText(transactionDate != null ? transactionDate : "");

        TextView dateLabel = receiptHeaderPresenter.expandedHeaderBinding.dateLabel;
        Context context2 = receiptHeaderPresenter.context;
        Object[] dateArgs = new Object[1];
        dateArgs[0] = transactionDate != null ? transactionDate : "";
        dateLabel.setContentDescription(context2.getString(R.string.transaction_detail_date_content_description, dateArgs));

        View currencyInfoButton = receiptHeaderPresenter.expandedHeaderBinding.currencyInfoButton;
        Intrinsics.checkNotNullExpressionValue(currencyInfoButton, "expandedTransactionDetailHeaderBinding.currencyInfoButton");

        TextView amountLabel = receiptHeaderPresenter.expandedHeaderBinding.amountLabel;
        Intrinsics.checkNotNullExpressionValue(amountLabel, "expandedTransactionDetailHeaderBinding.amountLabel");

        boolean showConversionInfo = transactionDetailHeaderUiModel.showConversionInfo;
        // Without conversion info the button is INVISIBLE rather than GONE, so the amount keeps
        // its position. The listener is still set on both button and amount label, but it does
        // nothing while the flag is false.
        currencyInfoButton.setVisibility(showConversionInfo ? View.VISIBLE : View.INVISIBLE);
        CurrencyInfoClickListener currencyInfoClickListener = new CurrencyInfoClickListener(showConversionInfo, receiptHeaderPresenter);
        currencyInfoButton.setOnClickListener(currencyInfoClickListener);
        amountLabel.setOnClickListener(currencyInfoClickListener);

        View currencyInfoButton2 = receiptHeaderPresenter.collapsedHeaderBinding.currencyInfoButton;
        Intrinsics.checkNotNullExpressionValue(currencyInfoButton2, "collapsedTransactionDetailHeaderBinding.currencyInfoButton");

        TextView amountLabel2 = receiptHeaderPresenter.collapsedHeaderBinding.amountLabel;
        Intrinsics.checkNotNullExpressionValue(amountLabel2, "collapsedTransactionDetailHeaderBinding.amountLabel");

        boolean showConversionInfo2 = transactionDetailHeaderUiModel.showConversionInfo;
        currencyInfoButton2.setVisibility(showConversionInfo2 ? View.VISIBLE : View.INVISIBLE);

        // The collapsed header gets its own listener instance, built with the same flag and
        // presenter as the expanded one.
        CurrencyInfoClickListener currencyInfoClickListener2 = new CurrencyInfoClickListener(showConversionInfo2, receiptHeaderPresenter);
        currencyInfoButton2.setOnClickListener(currencyInfoClickListener2);
        amountLabel2.setOnClickListener(currencyInfoClickListener2);

        ImageView receiptThumbnail = receiptHeaderPresenter.expandedHeaderBinding.receiptThumbnail;
        Intrinsics.checkNotNullExpressionValue(receiptThumbnail, "expandedTransactionDetailHeaderBinding.receiptThumbnail");

        ProgressBar receiptThumbnailLoading = receiptHeaderPresenter.expandedHeaderBinding.receiptThumbnailLoading;
        Intrinsics.checkNotNullExpressionValue(receiptThumbnailLoading, "expandedTransactionDetailHeaderBinding.receiptThumbnailLoading");

        ImageView receiptThumbnailPlaceholder = receiptHeaderPresenter.expandedHeaderBinding.receiptThumbnailPlaceholder;
        Intrinsics.checkNotNullExpressionValue(receiptThumbnailPlaceholder, "expandedTransactionDetailHeaderBinding.receiptThumbnailPlaceholder");

        boolean showsPlaceholder = transactionDetailHeaderUiModel.showsReceiptPlaceholder();
        TransactionDetailHeaderUiModel.ReceiptPlaceholderType placeholderType = transactionDetailHeaderUiModel.receiptPlaceholderType;

        Intrinsics.checkNotNullExpressionValue(context, "context");

        // Each of the two thumbnail updates builds its own fresh placeholder drawable, with
        // whether the status is APPROVED passed to the drawable factory.
        receiptHeaderPresenter.updateReceiptThumbnail(
                receiptThumbnail,
                receiptThumbnailLoading,
                receiptThumbnailPlaceholder,
                showsPlaceholder,
                placeholderType,
                transactionDetailHeaderUiModel.createPlaceholderDrawable(
                        context,
                        receiptHeaderPresenter.brandingResources,
                        transactionDetailHeaderUiModel.transactionStatus == ClaimStatus.APPROVED
                ),
                transactionDetailHeaderUiModel.receiptImgFilePath,
                transactionDetailHeaderUiModel.receiptIsPdf,
                transactionDetailHeaderUiModel.transactionStatus,
                transactionDetailHeaderUiModel.isLoading
        );

        ImageView receiptThumbnail2 = receiptHeaderPresenter.collapsedHeaderBinding.receiptThumbnail;
        Intrinsics.checkNotNullExpressionValue(receiptThumbnail2, "collapsedTransactionDetailHeaderBinding.receiptThumbnail");

        ProgressBar receiptThumbnailLoading2 = receiptHeaderPresenter.collapsedHeaderBinding.receiptThumbnailLoading;
        Intrinsics.checkNotNullExpressionValue(receiptThumbnailLoading2, "collapsedTransactionDetailHeaderBinding.receiptThumbnailLoading");

        ImageView receiptThumbnailPlaceholder2 = receiptHeaderPresenter.collapsedHeaderBinding.receiptThumbnailPlaceholder;
        Intrinsics.checkNotNullExpressionValue(receiptThumbnailPlaceholder2, "collapsedTransactionDetailHeaderBinding.receiptThumbnailPlaceholder");

        receiptHeaderPresenter.updateReceiptThumbnail(
                receiptThumbnail2,
                receiptThumbnailLoading2,
                receiptThumbnailPlaceholder2,
                transactionDetailHeaderUiModel.showsReceiptPlaceholder(),
                transactionDetailHeaderUiModel.receiptPlaceholderType,
                transactionDetailHeaderUiModel.createPlaceholderDrawable(
                        context,
                        receiptHeaderPresenter.brandingResources,
                        transactionDetailHeaderUiModel.transactionStatus == ClaimStatus.APPROVED
                ),
                transactionDetailHeaderUiModel.receiptImgFilePath,
                transactionDetailHeaderUiModel.receiptIsPdf,
                transactionDetailHeaderUiModel.transactionStatus,
                transactionDetailHeaderUiModel.isLoading
        );

        // Elevation is 12 only when loading has finished, the placeholder type is not LOAD_ERROR,
        // and the header is not showing a placeholder for an APPROVED transaction. For example, a
        // loaded APPROVED transaction with a real receipt gets 12; the same transaction showing
        // its placeholder gets 0; and any loading state gets 0.
        float elevationTarget = !transactionDetailHeaderUiModel.isLoading &&
                transactionDetailHeaderUiModel.receiptPlaceholderType != TransactionDetailHeaderUiModel.ReceiptPlaceholderType.LOAD_ERROR &&
                (transactionDetailHeaderUiModel.transactionStatus != ClaimStatus.APPROVED || !transactionDetailHeaderUiModel.showsReceiptPlaceholder())
                ? 12
                : 0;

        // All three overlapping expanded-header thumbnail views get the same elevation, so their
        // drawing order relative to each other does not change; the collapsed header's views are
        // left as they are.
        receiptHeaderPresenter.expandedHeaderBinding.receiptThumbnail.setElevation(elevationTarget);
        receiptHeaderPresenter.expandedHeaderBinding.receiptThumbnailLoading.setElevation(elevationTarget);
        receiptHeaderPresenter.expandedHeaderBinding.receiptThumbnailPlaceholder.setElevation(elevationTarget);
    }
}

/*
 * Styles and fills the collapsed and expanded transaction detail headers. The constructor styles
 * both headers once: it hides the collapsed header in landscape, gives both receipt thumbnails and
 * currency info icons the branding colors, and sets up the shimmer and skeleton backgrounds of the
 * expanded header. Callers then use bindMerchantInfo for the merchant and date texts, and
 * updateReceiptThumbnail for each thumbnail. updateReceiptThumbnail picks one of several receipt
 * states, loads any receipt file through Glide and wires the click callback. All strings,
 * dimensions and colors come from the expanded header's context and the branding provider.
 */
package app.listeners.fields;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.branding.BrandingProvider;
import app.branding.ColorKey;
import app.bulkedit2.ClaimStatus;
import app.transaction.detail.ui.TransactionDetailHeaderUiModel.ReceiptPlaceholderType;
import app.receipt.ReceiptFileStore;
import app.ui.binding.DetailsSectionBinding;
import app.ui.binding.ProgressDetailBinding;
import app.util.AppUtilsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.sylatix.smartdata.R;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Presentation layer object for the collapsed and expanded transaction detail headers.
 *
 * Contains logic to update the text and images on the Views of both headers.
 */
public final class ReceiptHeaderPresenter {

	/**
	 * The collapsed header; its root is GONE in landscape and VISIBLE otherwise, as decided in the
	 * constructor.
	 */
	public final ProgressDetailBinding collapsedHeaderBinding;
	public final DetailsSectionBinding expandedHeaderBinding;
	/**
	 * Used here only to turn a PDF receipt into an image file before Glide loads it.
	 */
	public final ReceiptFileStore receiptImageService;
	public final BrandingProvider brandingResources;
	public final Context context;
	/**
	 * Called from the thumbnail click listener with the placeholder type, file path, PDF flag and
	 * claim status captured by the latest updateReceiptThumbnail call.
	 */
	public final Function4<ReceiptPlaceholderType, String, Boolean, ClaimStatus, Unit> onReceiptThumbnailPressed;

	/**
	 *
	 * @param collapsedTransactionDetailHeaderBinding binding of the collapsed transaction detail header.
	 * @param expandedTransactionDetailHeaderBinding binding of the expanded transaction detail header.
	 * @param onReceiptThumbnailPressedCallback Callback to notify when the receipt thumbnail has been clicked.
	 */
	public ReceiptHeaderPresenter(ProgressDetailBinding collapsedTransactionDetailHeaderBinding,
								  DetailsSectionBinding expandedTransactionDetailHeaderBinding,
								  ReceiptFileStore receiptImageService,
								  BrandingProvider brandingResources,
								  Function4 onReceiptThumbnailPressedCallback,
								  Function0 onCurrencyConversionInfoClicked) {
		this.collapsedHeaderBinding = collapsedTransactionDetailHeaderBinding;
		this.expandedHeaderBinding = expandedTransactionDetailHeaderBinding;
		this.receiptImageService = receiptImageService;
		this.brandingResources = brandingResources;
		this.onReceiptThumbnailPressed = (Function4<ReceiptPlaceholderType, String, Boolean, ClaimStatus, Unit>) onReceiptThumbnailPressedCallback;
		this.onCurrencyConversionInfoClicked = onCurrencyConversionInfoClicked;
		// Taken from the expanded header's root view; it must be assigned before the styling calls
		// below, because they read this.context.
		this.context = expandedTransactionDetailHeaderBinding.rootLayout.getContext();

		// Hide the collapsed header when in landscape
		final int isCollapsingToolbarVisible = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? View.GONE : View.VISIBLE;
		// Only landscape hides the collapsed header; portrait and any other orientation value
		// leave it VISIBLE.
		collapsedTransactionDetailHeaderBinding.rootLayout.setVisibility(isCollapsingToolbarVisible);

		// style the icons
		final ImageView receiptThumbnail = collapsedTransactionDetailHeaderBinding.receiptThumbnail;
		final ProgressBar receiptThumbnailLoading = collapsedTransactionDetailHeaderBinding.receiptThumbnailLoading;
		styleReceiptContainer(receiptThumbnail, receiptThumbnailLoading);

		final ImageView expandedReceiptThumbnail = expandedTransactionDetailHeaderBinding.receiptThumbnail;
		final ProgressBar expandedReceiptThumbnailLoading = expandedTransactionDetailHeaderBinding.receiptThumbnailLoading;
		// Both headers' thumbnails get the same container background and spinner tint.
		styleReceiptContainer(expandedReceiptThumbnail, expandedReceiptThumbnailLoading);

        ImageView currencyInfoIcon = collapsedTransactionDetailHeaderBinding.currencyInfoButton;
		setCurrencyInfoIcon(currencyInfoIcon);
		ImageView expandedCurrencyInfoIcon = expandedTransactionDetailHeaderBinding.currencyInfoButtonIcon;
		setCurrencyInfoIcon(expandedCurrencyInfoIcon);

        // The shimmer sweeps from the branding MEDIUM color to white and is applied only to the
        // expanded header.
        com.facebook.shimmer.Shimmer.ColorHighlightBuilder currencyBuilder = new com.facebook.shimmer.Shimmer.ColorHighlightBuilder();
        currencyBuilder.setBaseColor(brandingResources.getColorValue(ColorKey.MEDIUM));
		final int colorWhite = context.getColor(R.color.white);
        currencyBuilder.setHighlightColor(colorWhite);
	    expandedTransactionDetailHeaderBinding.shimmerView.setShimmer(currencyBuilder.build());

		// skeleton background
		View receiptBackground = expandedTransactionDetailHeaderBinding.skeletonView;
		Drawable createSkeletonBackground = AppUtilsKt.createSkeletonBackground(context, brandingResources);
		receiptBackground.setBackground(createSkeletonBackground);
	}

	/**
	 * Holds the constructor's last argument.
	 */
	public final Function0<Unit> onCurrencyConversionInfoClicked;

	/**
	 * Sets the text and content descriptions of the two given text views and the top padding of the merchant label.
	 *
	 * @param merchantName view showing {@code description}
	 * @param description text of {@code merchantName}
	 * @param displayAmountFormatted argument of the content description of {@code merchantName}
	 * @param transactionDate view showing {@code dateFormatString}
	 * @param dateFormatString text of {@code transactionDate}, also used in its content description
	 * @param isPadOverdraft if true, a further note is appended to the content description of {@code merchantName}
	 * @param showConvertedAmount if true, the merchant label gets a top padding of 8 pixels
	 */
	public final void bindMerchantInfo(MaxSizeTextView merchantName, String description, String displayAmountFormatted,
									   MaxSizeTextView transactionDate, String dateFormatString, boolean isPadOverdraft,
									   boolean showConvertedAmount) {
		merchantName.setText(description);
		merchantName.setContentDescription(merchantName.getContext().getString(R.string.merchant_amount_content_description, displayAmountFormatted));
		if (isPadOverdraft){
			// Appends the overdraft note after a comma to the description set just above, giving
			// "<amount description>, <overdraft note>".
			merchantName.setContentDescription(merchantName.getContentDescription() + ", " + context.getString(R.string.pad_overdraft_content_description));
		}
		merchantName.setClickable(false);

		transactionDate.setText(dateFormatString);
		transactionDate.setContentDescription(context.getString(R.string.transaction_date_content_description, dateFormatString));

		View merchantLabel = expandedHeaderBinding.merchantLabel;
		// 4 * 2 = 8 raw pixels, not density-scaled; only the top padding changes, and the other
		// three paddings are kept.
		int paddingTop = showConvertedAmount ? 4 * 2 : 0;
		merchantLabel.setPadding(merchantLabel.getPaddingLeft(), paddingTop
				, merchantLabel.getPaddingRight(), merchantLabel.getPaddingBottom());
	}

	public final void setCurrencyInfoIcon(ImageView icon) {
		// style the icon
		Drawable circleDrawable = AppUtilsKt.createCircleDrawable(brandingResources, brandingResources.getColorValue(ColorKey.MEDIUM));
		icon.setBackground(circleDrawable);
		Context context = this.context;
		Drawable tintedIcon = AppUtilsKt.createTintedIconDefault( context, R.drawable.ic_info, brandingResources.getColorValue(ColorKey.SECONDARY_ICON), null, 8);
		icon.setImageDrawable(tintedIcon);
	}

	public final void styleReceiptContainer(ImageView imageView, ProgressBar progressBar) {
		Context context = this.context;

		Resources resources = context.getResources();

		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);

		int strokeWidth = resources.getDimensionPixelSize(R.dimen.receipt_container_stroke_width);
		// The same receipt_container_radii dimension is used for Glide's RoundedCorners in
		// updateReceiptThumbnail, so loaded images match the container's corners.
		float cornerRadius = resources.getDimension(R.dimen.receipt_container_radii);
		gradientDrawable.setColor(ColorStateList.valueOf(brandingResources.getColorValue(ColorKey.LIGHT)));
		gradientDrawable.setStroke(strokeWidth, brandingResources.getColorValue(ColorKey.MEDIUM));
		gradientDrawable.setCornerRadius(cornerRadius);
		imageView.setBackground(gradientDrawable);

		// Tints the indeterminate spinner so it stays visible against the LIGHT fill of the
		// container.
		progressBar.setIndeterminateTintList(ColorStateList.valueOf(brandingResources.getColorValue(ColorKey.SECONDARY_ICON)));
	}

	/**
	 * Loads the receipt into the thumbnail, or clears it when there is nothing to load,
	 * and sets the thumbnail's click action and content description.
	 */
	public final void updateReceiptThumbnail(
			ImageView thumbnail,
			ProgressBar loadingSpinner,
			ImageView loadedPhoto,
			boolean showLoadedImage,
			ReceiptPlaceholderType previewPlaceholder,
			Drawable placeholderImage,
			String receiptFilepath,
			boolean isPdf,
			ClaimStatus claimStatus,
			boolean showLoadingSpinner) {
		// INVISIBLE rather than GONE keeps the spinner's layout space, so the thumbnail does not
		// shift.
		loadingSpinner.setVisibility(showLoadingSpinner ? View.VISIBLE : View.INVISIBLE);

		// The placeholder is set on the separate loadedPhoto view in every branch; only its
		// visibility depends on showLoadedImage.
		loadedPhoto.setImageDrawable(placeholderImage);
		loadedPhoto.setVisibility(showLoadedImage ? View.VISIBLE : View.INVISIBLE);

		int receiptContentDescription;

		// This is the only non-clickable case. For example, an approved claim with NO_RECEIPT but
		// a non-null path still goes to the clickable branch.
		if (claimStatus == ClaimStatus.APPROVED && receiptFilepath == null && previewPlaceholder == ReceiptPlaceholderType.NO_RECEIPT) {
			thumbnail.setClickable(false);
			receiptContentDescription = R.string.receipt_not_clickable_content_description;
		} else {
			thumbnail.setClickable(true);
			// A new listener replaces the previous one on each call, so a click reports the
			// arguments of the latest update.
			thumbnail.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View clickedView) {
					onReceiptThumbnailPressed.invoke(previewPlaceholder, receiptFilepath, isPdf, claimStatus);
				}
			});

			// This check runs before the file check, so on a non-approved claim a non-retryable
			// error clears the image even when a path exists. On an approved claim with that
			// error, the branches below still run.
			if (previewPlaceholder == ReceiptPlaceholderType.NONRETRYABLE_RECEIPT_ERROR && claimStatus != ClaimStatus.APPROVED) {
				thumbnail.setImageDrawable(null);
				receiptContentDescription = R.string.receipt_unavailable_content_description;
			} else if (receiptFilepath != null && !showLoadingSpinner) {
				File receiptImageFile = new File(receiptFilepath);
				String path = receiptFilepath;
				if(isPdf) {
					// A PDF is replaced by the converted image's absolute path; a null result
					// makes the path loaded below null.
					receiptImageFile = receiptImageService.convertPdfToImage(receiptImageFile);
					if(receiptImageFile != null){
						path = receiptImageFile.getAbsolutePath();
					} else{
						path = null;
					}
				}
				RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(path);
				// The request asks for an image at the thumbnail's current width and height,
				// center-crops it, then rounds the corners with the container radius.
				requestBuilder = requestBuilder
						.override(thumbnail.getWidth(), thumbnail.getHeight())
						.transform(
								new CenterCrop()
								, new RoundedCorners(
										context.getResources().getDimensionPixelSize(R.dimen.receipt_container_radii)
								)
						);

				requestBuilder.into(thumbnail);
				receiptContentDescription = R.string.receipt_view_content_description;
			} else if (previewPlaceholder == ReceiptPlaceholderType.NO_RECEIPT) {
				thumbnail.setImageDrawable(null);
				// An empty thumbnail with NO_RECEIPT is described as an invitation to add a
				// receipt; every other case ends as unavailable.
				receiptContentDescription = R.string.receipt_add_content_description;
			} else {
				thumbnail.setImageDrawable(null);
				receiptContentDescription = R.string.receipt_unavailable_content_description;
			}
		}
		// Each branch above assigns a string resource id, which is resolved here into the single
		// content description.
		String senentText = context.getString(receiptContentDescription);
		thumbnail.setContentDescription(senentText);
	}

	// The names the detail screen reads the two headers by.
	public ProgressDetailBinding getCollapsedHeader() {
		return collapsedHeaderBinding;
	}

	public DetailsSectionBinding getExpandedHeader() {
		return expandedHeaderBinding;
	}
}

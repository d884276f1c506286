/*
 * Turns a Transaction into ready-to-show text, color resources, flags and a receipt placeholder
 * for a transaction detail header, and lets the result travel through a Parcel. The Transaction
 * constructor does all formatting once through CurrencyFormatter and LocaleNumbers, so later
 * readers only read final fields. The copy method and the field-by-field constructor rebuild
 * instances with some fields replaced, while showsReceiptPlaceholder and createPlaceholderDrawable
 * decide from the stored loading flag, receipt path and placeholder type what goes in the receipt
 * slot. writeToParcel and CREATOR must read and write fields in the same order.
 */
package app.transaction.detail.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.sylatix.smartdata.R;

import app.bulkedit2.ClaimStatus;
import app.bulkedit2.PaymentType;
import app.bulkedit2.Transaction;
import app.branding.BrandingProvider;
import app.branding.ColorKey;
import app.currency.CurrencyFormatter;
import app.currency.model.CurrencyConversionInfo;
import app.format.LocaleNumbers;
import app.model.field.TimestampedAmount;
import app.util.AppUtilsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Regex;

import java.math.BigDecimal;
import java.util.Objects;

public final class TransactionDetailHeaderUiModel implements Parcelable, TimestampedAmount {
    /**
     * Reads fields in exactly the order writeToParcel writes them; enums come back through valueOf
     * on their stored names, so renaming a ClaimStatus, PaymentType or ReceiptPlaceholderType
     * constant makes older parcels fail with IllegalArgumentException.
     */
    public static final Parcelable.Creator<TransactionDetailHeaderUiModel> CREATOR =
            new Parcelable.Creator<TransactionDetailHeaderUiModel>() {
                @Override
                public TransactionDetailHeaderUiModel createFromParcel(Parcel parcel) {
                    return new TransactionDetailHeaderUiModel(parcel.readString(), parcel.readString(),
                            parcel.readString(), parcel.readString(),
                            ClaimStatus.valueOf(parcel.readString()), PaymentType.valueOf(parcel.readString()),
                            parcel.readInt() != 0,
                            parcel.readInt() == 0 ? null
                                    : (CurrencyConversionInfo) CurrencyConversionInfo.CREATOR.createFromParcel(parcel),
                            parcel.readInt(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null,
                            parcel.readString(), parcel.readInt() != 0,
                            ReceiptPlaceholderType.valueOf(parcel.readString()),
                            parcel.readInt() != 0, parcel.readString(),
                            (SpannableString) parcel.readValue(TransactionDetailHeaderUiModel.class.getClassLoader()),
                            parcel.readString(), parcel.readString(), parcel.readInt() != 0);
                }

                @Override
                public TransactionDetailHeaderUiModel[] newArray(int size) {
                    return new TransactionDetailHeaderUiModel[size];
                }
            };

    /**
     * Matches any single whitespace character, so every space in a formatted date is swapped one
     * for one.
     */
    public static final Regex WHITESPACE = new Regex("\\s");

    /**
     * Used in place of normal spaces in formatted dates so that a date such as a month, day and
     * year never breaks across two lines.
     */
    public static final String NON_BREAKING_SPACE = "\u00a0";

    public final String transactionName;

    /**
     * Null when the source transaction has no date; otherwise a medium-format date with
     * non-breaking spaces.
     */
    public final String transactionDate;

    public final String transactionAmount;

    /**
     * Spoken form of the amount from formatLocalizedAmount, kept apart from the visual form built
     * with formatAmount.
     */
    public final String transactionAmountForAccessibility;

    public final ClaimStatus transactionStatus;

    public final PaymentType transactionType;

    /**
     * Set true by the Transaction constructor exactly when currencyConversionInfo is non-null;
     * copy and the field constructor do not enforce this pairing.
     */
    public final boolean showConversionInfo;

    public final CurrencyConversionInfo currencyConversionInfo;

    /**
     * Color resource chosen from the ordinal of the claim status; black is the fallback for
     * ordinals beyond the mapped ones.
     */
    public final int statusIndicatorColorRes;

    /**
     * Boxed so it can be null, as in the no-argument constructor; parceled with its own presence
     * flag.
     */
    public final Integer statusTextRes;

    public final String receiptImgFilePath;

    public final boolean receiptIsPdf;

    /**
     * Decides which drawable createPlaceholderDrawable builds and, with receiptImgFilePath,
     * whether showsReceiptPlaceholder is true.
     */
    public final ReceiptPlaceholderType receiptPlaceholderType;

    public final boolean isLoading;

    public final String rejectionNote;

    /**
     * Holds the reviewer name with one bold span over its whole length; null when there is no
     * review or no reviewer name.
     */
    public final SpannableString reviewerName;

    public final String reviewedDate;

    public final String tax;

    /**
     * True only when tax is neither editable nor required on the source transaction.
     */
    public final boolean showTaxLine;

    @Override
    public long getTimestampMillis() {
        // Returns a fixed constant rather than any value from the transaction;
        // TransactionDetailSkeletonUiModel returns a different constant.
        return 1;
    }

    @Override
    public int getScale() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * When bit value 2 is set in defaultsMask, isLoading is forced to false; other bits are
     * ignored. For example, mask 3 with isLoading true still yields false, while mask 1 keeps
     * true.
     */
    public TransactionDetailHeaderUiModel(Transaction transaction, boolean isLoading, int defaultsMask) {
        this(transaction, (defaultsMask & 2) != 0 ? false : isLoading);
    }

    /**
     * Derives every field from the transaction in one pass; nullable parts of the transaction
     * yield null or empty strings instead of failing, except where a part is dereferenced directly
     * such as status and receiptStatus.
     */
    public TransactionDetailHeaderUiModel(Transaction transaction, boolean isLoading) {
        boolean showTaxLine;
        boolean showConversionInfo;
        int statusIndicatorColorRes;
        Integer statusTextRes;
        ReceiptPlaceholderType receiptPlaceholderType;
        SpannableString reviewerName;
        String reviewedDate;
        String transactionName = transaction.name;
        String str = null;
        if (transaction.transactionDate != null) {
            str = LocaleNumbers.getMediumDateFormat().format(transaction.transactionDate);
            // The replace runs only after formatting succeeded, so a missing date leaves str null
            // rather than an empty string.
            str = WHITESPACE.replace(str, NON_BREAKING_SPACE);
        }
        CurrencyFormatter currencyFormatter = CurrencyFormatter.instance;
        // The same currency number drives the visual amount, the spoken amount and the tax line
        // below, so all three show one currency.
        String transactionAmount = currencyFormatter.formatAmount(transaction.amount, transaction.currencyNumber, true);
        String transactionAmountForAccessibility = currencyFormatter.formatLocalizedAmount(transaction.amount, transaction.currencyNumber);
        ClaimStatus transactionStatus = transaction.status;
        PaymentType transactionType = transaction.type;
        if (transaction.currencyConversionInfo != null) {
            showConversionInfo = true;
        } else {
            showConversionInfo = false;
        }
        CurrencyConversionInfo currencyConversionInfo = null;
        app.model.currency.CurrencyConversionInfo conversion = transaction.currencyConversionInfo;
        // Each piece of the conversion falls back to an empty string when its source is missing,
        // so the built CurrencyConversionInfo never holds null text here.
        if (conversion != null) {
            String str2;
            String str3;
            String postedCurrencyCode = currencyFormatter.getCurrencyCode(conversion.postedCurrencyNumber);
            // Digits of the posted currency number are spaced for screen readers, instead of the
            // code from getCurrencyCode used for display.
            String postedCurrencyCodeForAccessibility = currencyFormatter.spaceDigits(conversion.postedCurrencyNumber);
            String originalCurrencyCode;
            if (conversion.originalCurrencyNumber == null) {
                originalCurrencyCode = "";
            } else {
                originalCurrencyCode = currencyFormatter.getCurrencyCode(conversion.originalCurrencyNumber);
            }
            String str4;
            BigDecimal originalAmount;
            // The assignments inside the condition short-circuit: a null original currency number
            // or amount, or a null formatter result, all end in an empty string. For example,
            // currency present but amount null skips formatting and gives "".
            if ((str2 = conversion.originalCurrencyNumber) == null
                    || (originalAmount = conversion.originalAmount) == null
                    || (str4 = currencyFormatter.formatAmount(originalAmount, str2, false)) == null) {
                str4 = "";
            }
            String str5;
            BigDecimal originalAmountForAccessibility;
            if ((str3 = conversion.originalCurrencyNumber) == null
                    || (originalAmountForAccessibility = conversion.originalAmount) == null
                    || (str5 = currencyFormatter.formatLocalizedAmount(originalAmountForAccessibility, str3)) == null) {
                str5 = "";
            }
            String originalCurrencySymbol = "";
            if (conversion.originalCurrencyNumber != null) {
                originalCurrencySymbol = currencyFormatter.getCurrencySymbol(conversion.originalCurrencyNumber);
            }
            String formattedConversionRate;
            if (conversion.conversionRate == null
                    || (formattedConversionRate = LocaleNumbers.INSTANCE.formatDecimal(conversion.conversionRate)) == null) {
                formattedConversionRate = "";
            }

            //date
            String date;
            if (conversion.conversionDate == null
                    || (date = LocaleNumbers.getMediumDateFormat().format(conversion.conversionDate)) == null) {
                date = "";
            }
            currencyConversionInfo = new CurrencyConversionInfo(postedCurrencyCode,
                    postedCurrencyCodeForAccessibility, originalCurrencyCode, str4, str5, originalCurrencySymbol, formattedConversionRate,
                    date);
        }

        // Colors depend on ordinal position, not on constant names: 0 gives rejected red, 1 and 2
        // give open yellow, 3 gives submitted gray, 4 gives approved green and anything higher
        // gives black. Reordering ClaimStatus constants would change these colors.
        int transtactionStatus = transaction.status.ordinal();
        if (transtactionStatus != 0) {
            if (transtactionStatus != 1 && transtactionStatus != 2) {
                if (transtactionStatus != 3) {
                    if (transtactionStatus != 4) {
                        statusIndicatorColorRes = R.color.black;
                    } else {
                        statusIndicatorColorRes = R.color.approved_green;
                    }
                } else {
                    statusIndicatorColorRes = R.color.submitted_gray;
                }
            } else {
                statusIndicatorColorRes = R.color.open_yellow;
            }
        } else {
            statusIndicatorColorRes = R.color.rejected_red;
        }
        statusTextRes = transaction.status.getLabelResId();
        String receiptImgFilePath = transaction.receiptFilePath;
        boolean receiptIsPdf = transaction.receiptIsPdf;
        // Also ordinal based: receipt status ordinal 4 maps to a nonretryable error, 5 to a
        // retryable error, 6 to a load error, and every other ordinal, including any with a
        // receipt present, to NO_RECEIPT.
        int receiptStatus = transaction.receiptStatus.ordinal();
        if (receiptStatus == 4) {
            receiptPlaceholderType = ReceiptPlaceholderType.NONRETRYABLE_RECEIPT_ERROR;
        } else if (receiptStatus == 5) {
            receiptPlaceholderType = ReceiptPlaceholderType.RETRYABLE_RECEIPT_ERROR;
        } else if (receiptStatus == 6) {
            receiptPlaceholderType = ReceiptPlaceholderType.LOAD_ERROR;
        } else {
            receiptPlaceholderType = ReceiptPlaceholderType.NO_RECEIPT;
        }
        //get comment from Review
        String rejectionNote = null;
        // The comment is taken from any review, not only from a rejection, so it may be non-null
        // for other statuses too.
        if (transaction.review != null) {
            rejectionNote = transaction.review.comment;
        }

        if (transaction.review != null && transaction.review.reviewerName != null) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            StyleSpan reviewerName_ = new StyleSpan(Typeface.BOLD);
            // The builder is empty here, so the span runs from 0 to the name's length and covers
            // the whole name; INCLUSIVE_EXCLUSIVE means text inserted at the start would also be
            // bold.
            int length = spannableString.length();
            spannableString.append(transaction.review.reviewerName);
            spannableString.setSpan(reviewerName_, length, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            reviewerName = SpannableString.valueOf(spannableString);
        } else {
            reviewerName = null;
        }
        // Formatted like the transaction date, with non-breaking spaces, so the two dates share
        // one style.
        if (transaction.review != null && transaction.review.reviewedDate != null) {
            reviewedDate = LocaleNumbers.getMediumDateFormat().format(transaction.review.reviewedDate);
            reviewedDate = WHITESPACE.replace(reviewedDate, NON_BREAKING_SPACE);
        } else {
            reviewedDate = null;
        }
        BigDecimal absoluteValue = transaction.getTaxAmount();
        // A missing tax amount is shown as a formatted zero in the transaction currency, so tax is
        // never null from this constructor.
        if (absoluteValue == null) {
            absoluteValue = BigDecimal.ZERO;
        }
        String tax = currencyFormatter.formatAmount(absoluteValue, transaction.currencyNumber, true);
        showTaxLine = !transaction.taxEditable && !transaction.taxRequired;

        this.transactionName = transactionName;
        this.transactionDate = str;
        this.transactionAmount = transactionAmount;
        this.transactionAmountForAccessibility = transactionAmountForAccessibility;
        this.transactionStatus = transactionStatus;
        this.transactionType = transactionType;
        this.showConversionInfo = showConversionInfo;
        this.currencyConversionInfo = currencyConversionInfo;
        this.statusIndicatorColorRes = statusIndicatorColorRes;
        this.statusTextRes = statusTextRes;
        this.receiptImgFilePath = receiptImgFilePath;
        this.receiptIsPdf = receiptIsPdf;
        this.receiptPlaceholderType = receiptPlaceholderType;
        this.isLoading = isLoading;
        this.rejectionNote = rejectionNote;
        this.reviewerName = reviewerName;
        this.reviewedDate = reviewedDate;
        this.tax = tax;
        this.showTaxLine = showTaxLine;
    }

    /**
     * Builds a new model from the given one: each field whose bit is set in mask is taken from model, the
     * others from the given values.
     */
    public static TransactionDetailHeaderUiModel copy(TransactionDetailHeaderUiModel model, String transactionName,
            String transactionDate, String transactionAmount, String transactionAmountForAccessibility,
            ClaimStatus transactionStatus, PaymentType transactionType, boolean showConversionInfo,
            CurrencyConversionInfo currencyConversionInfo, int statusIndicatorColorRes, Integer statusTextRes,
            String receiptImgFilePath, boolean receiptIsPdf, ReceiptPlaceholderType receiptPlaceholderType,
            boolean isLoading, String rejectionNote, SpannableString reviewerName, String reviewedDate, String tax,
            boolean showTaxLine, int mask) {
        // Bits run from 0x1 for transactionName up to 0x40000 for showTaxLine in field declaration
        // order; for example, mask 0x2001 keeps the model's name and loading flag and takes all
        // other values from the arguments.
        String newTransactionName = (mask & 0x1) != 0 ? model.transactionName : transactionName;
        String newTransactionDate = (mask & 0x2) != 0 ? model.transactionDate : transactionDate;
        String newTransactionAmount = (mask & 0x4) != 0 ? model.transactionAmount : transactionAmount;
        String newTransactionAmountForAccessibility =
                (mask & 0x8) != 0 ? model.transactionAmountForAccessibility : transactionAmountForAccessibility;
        ClaimStatus newTransactionStatus = (mask & 0x10) != 0 ? model.transactionStatus : transactionStatus;
        PaymentType newTransactionType = (mask & 0x20) != 0 ? model.transactionType : transactionType;
        // Each argument is used when its bit is clear.
        boolean newShowConversionInfo = (mask & 0x40) != 0 ? model.showConversionInfo : showConversionInfo;
        CurrencyConversionInfo newCurrencyConversionInfo =
                (mask & 0x80) != 0 ? model.currencyConversionInfo : currencyConversionInfo;
        int newStatusIndicatorColorRes = (mask & 0x100) != 0 ? model.statusIndicatorColorRes : statusIndicatorColorRes;
        Integer newStatusTextRes = (mask & 0x200) != 0 ? model.statusTextRes : statusTextRes;
        String newReceiptImgFilePath = (mask & 0x400) != 0 ? model.receiptImgFilePath : receiptImgFilePath;
        boolean newReceiptIsPdf = (mask & 0x800) != 0 ? model.receiptIsPdf : receiptIsPdf;
        ReceiptPlaceholderType newReceiptPlaceholderType =
                (mask & 0x1000) != 0 ? model.receiptPlaceholderType : receiptPlaceholderType;
        boolean newIsLoading = (mask & 0x2000) != 0 ? model.isLoading : isLoading;
        String newRejectionNote = (mask & 0x4000) != 0 ? model.rejectionNote : rejectionNote;
        SpannableString newReviewerName = (mask & 0x8000) != 0 ? model.reviewerName : reviewerName;
        String newReviewedDate = (mask & 0x10000) != 0 ? model.reviewedDate : reviewedDate;
        String newTax = (mask & 0x20000) != 0 ? model.tax : tax;
        boolean newShowTaxLine = (mask & 0x40000) != 0 ? model.showTaxLine : showTaxLine;
        return new TransactionDetailHeaderUiModel(newTransactionName, newTransactionDate, newTransactionAmount,
                newTransactionAmountForAccessibility, newTransactionStatus, newTransactionType, newShowConversionInfo,
                newCurrencyConversionInfo, newStatusIndicatorColorRes, newStatusTextRes, newReceiptImgFilePath,
                newReceiptIsPdf, newReceiptPlaceholderType, newIsLoading, newRejectionNote, newReviewerName,
                newReviewedDate, newTax, newShowTaxLine);
    }

    /**
     * While loading the answer is false. Otherwise it is true when there is no receipt path, or
     * when a path exists but the placeholder type is one of the two receipt error types; a path
     * with LOAD_ERROR or NO_RECEIPT gives false.
     */
    public final boolean showsReceiptPlaceholder() {
        if (!isLoading) {
            if (receiptImgFilePath != null) {
                ReceiptPlaceholderType receiptPlaceholderType = this.receiptPlaceholderType;
                if (receiptPlaceholderType != ReceiptPlaceholderType.NONRETRYABLE_RECEIPT_ERROR
                        && receiptPlaceholderType != ReceiptPlaceholderType.RETRYABLE_RECEIPT_ERROR) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Branches on the ordinal of receiptPlaceholderType, so the enum order LOAD_ERROR,
     * NONRETRYABLE, RETRYABLE, NO_RECEIPT is relied on; the isLoading argument shadows the field
     * and is only passed on for the nonretryable case.
     */
    public final Drawable createPlaceholderDrawable(Context context, BrandingProvider brandingResources, boolean isLoading) {
        int ordinal;
        Drawable receiptPlaceholderBackground;
        Drawable drawable;
        Drawable drawable2;
        ordinal = this.receiptPlaceholderType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        // Reached only for an ordinal above 3, which the four-constant enum cannot
                        // produce.
                        throw new NoWhenBranchMatchedException();
                    }
                    // NO_RECEIPT case: a tinted background layer, plus a tinted circle and an
                    // untinted plus icon unless the claim is approved, in which case only the
                    // background is shown.
                    ClaimStatus claimStatus = this.transactionStatus;
                    Resources resources = context.getResources();
                    //BACKGROUND Layer
                    receiptPlaceholderBackground = resources.getDrawable(R.drawable.ic_receipt_placeholder_background, null);
                    if (receiptPlaceholderBackground != null) {
                        receiptPlaceholderBackground.setTint(brandingResources.getColorValue(ColorKey.MEDIUM));
                    }
                    if (claimStatus != ClaimStatus.APPROVED) {
                        drawable = resources.getDrawable(R.drawable.ic_receipt_placeholder_circle, null);
                        if (drawable != null) {
                            drawable.setTint(brandingResources.getColorValue(ColorKey.SECONDARY_ICON));
                        }
                        drawable2 = resources.getDrawable(R.drawable.ic_receipt_placeholder_plus, null);
                    } else {
                        drawable2 = null;
                        drawable = null;
                    }
                    Drawable receiptPlaceholderIcon = drawable;
                    Drawable[] drawables;
                    if (claimStatus != ClaimStatus.APPROVED) {
                        drawables = new Drawable[]{
                                receiptPlaceholderBackground, receiptPlaceholderIcon, drawable2};
                    } else {
                        drawables = new Drawable[]{receiptPlaceholderBackground};
                    }
                    // Layers stack in array order, so the circle is drawn over the background and
                    // the plus over the circle.
                    return new LayerDrawable(drawables);
                }
                // RETRYABLE_RECEIPT_ERROR always passes true, whatever the isLoading argument is.
                return AppUtilsKt.createReceiptPlaceholder(true, context, brandingResources);
            }
            // NONRETRYABLE_RECEIPT_ERROR forwards the caller's isLoading flag.
            return AppUtilsKt.createReceiptPlaceholder(isLoading, context, brandingResources);
        }
        //BASE Layer
        drawable = context.getResources().getDrawable(R.drawable.ic_receipt_load_error, null);
        if (drawable != null) {
            drawable.setTint(brandingResources.getColorValue(ColorKey.MEDIUM));
        }
        return new LayerDrawable(new Drawable[]{drawable});
    }

    /**
     * Stores the values as given with no checks, so the pairing of showConversionInfo with
     * currencyConversionInfo and the non-null tax and amount strings rest on the caller.
     */
    public TransactionDetailHeaderUiModel(
            String transactionName, String transactionDate, String transactionAmount,
            String transactionAmountForAccessibility, ClaimStatus transactionStatus,
            PaymentType transactionType, boolean showConversionInfo, CurrencyConversionInfo currencyConversionInfo,
            int statusIndicatorColorRes, Integer statusTextRes, String receiptImgFilePath,
            boolean receiptIsPdf, ReceiptPlaceholderType receiptPlaceholderType, boolean isLoading, String rejectionNote,
            SpannableString reviewerName, String reviewedDate, String tax, boolean showTaxLine) {
        this.transactionName = transactionName;
        this.transactionDate = transactionDate;
        this.transactionAmount = transactionAmount;
        this.transactionAmountForAccessibility = transactionAmountForAccessibility;
        this.transactionStatus = transactionStatus;
        this.transactionType = transactionType;
        this.showConversionInfo = showConversionInfo;
        this.currencyConversionInfo = currencyConversionInfo;
        this.statusIndicatorColorRes = statusIndicatorColorRes;
        this.statusTextRes = statusTextRes;
        this.receiptImgFilePath = receiptImgFilePath;
        this.receiptIsPdf = receiptIsPdf;
        this.receiptPlaceholderType = receiptPlaceholderType;
        this.isLoading = isLoading;
        this.rejectionNote = rejectionNote;
        this.reviewerName = reviewerName;
        this.reviewedDate = reviewedDate;
        this.tax = tax;
        this.showTaxLine = showTaxLine;
    }

    /**
     * Empty strings for the text fields the header always reads, UNKNOWN status, black indicator,
     * no receipt and not loading.
     */
    public TransactionDetailHeaderUiModel() {
        this(
                "", //transactionName
                "",//transactionDate
                "",//transactionAmount
                "",//transactionAmountForAccessibility
                ClaimStatus.UNKNOWN,//transactionStatus
                PaymentType.MERCHANT,//transactionType
                false,//showConversionInfo
                null,//currencyConversionInfo
                R.color.black,//statusIndicatorColorRes
                null,//statusTextRes
                null,//receiptImgFilePath
                false,//receiptIsPdf
                ReceiptPlaceholderType.NO_RECEIPT,//receiptPlaceholderType
                false,//isLoading
                null,//rejectionNote
                null,//reviewerName
                null,//reviewedDate
                "",//tax
                false);//showTaxLine
    }

    /**
     * Compares every field: enums and primitives by identity or value, reference fields through
     * Objects.equals so two nulls are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransactionDetailHeaderUiModel)) {
            return false;
        }
        TransactionDetailHeaderUiModel transactionDetailHeaderUiModel = (TransactionDetailHeaderUiModel) other;
        if (!Objects.equals(this.transactionName, transactionDetailHeaderUiModel.transactionName)) {
            return false;
        }
        if (!Objects.equals(this.transactionDate, transactionDetailHeaderUiModel.transactionDate)) {
            return false;
        }
        if (!Objects.equals(this.transactionAmount, transactionDetailHeaderUiModel.transactionAmount)) {
            return false;
        }
        if (!Objects.equals(this.transactionAmountForAccessibility, transactionDetailHeaderUiModel.transactionAmountForAccessibility)) {
            return false;
        }
        if (this.transactionStatus != transactionDetailHeaderUiModel.transactionStatus) {
            return false;
        }
        if (this.transactionType != transactionDetailHeaderUiModel.transactionType) {
            return false;
        }
        if (this.showConversionInfo != transactionDetailHeaderUiModel.showConversionInfo) {
            return false;
        }
        if (!Objects.equals(this.currencyConversionInfo, transactionDetailHeaderUiModel.currencyConversionInfo)) {
            return false;
        }
        if (this.statusIndicatorColorRes != transactionDetailHeaderUiModel.statusIndicatorColorRes) {
            return false;
        }
        if (!Objects.equals(this.statusTextRes, transactionDetailHeaderUiModel.statusTextRes)) {
            return false;
        }
        if (!Objects.equals(this.receiptImgFilePath, transactionDetailHeaderUiModel.receiptImgFilePath)) {
            return false;
        }
        if (this.receiptIsPdf != transactionDetailHeaderUiModel.receiptIsPdf) {
            return false;
        }
        if (this.receiptPlaceholderType != transactionDetailHeaderUiModel.receiptPlaceholderType) {
            return false;
        }
        if (this.isLoading != transactionDetailHeaderUiModel.isLoading) {
            return false;
        }
        if (!Objects.equals(this.rejectionNote, transactionDetailHeaderUiModel.rejectionNote)) {
            return false;
        }
        if (!Objects.equals(this.reviewerName, transactionDetailHeaderUiModel.reviewerName)) {
            return false;
        }
        if (!Objects.equals(this.reviewedDate, transactionDetailHeaderUiModel.reviewedDate)) {
            return false;
        }
        if (!Objects.equals(this.tax, transactionDetailHeaderUiModel.tax)) {
            return false;
        }
        return this.showTaxLine == transactionDetailHeaderUiModel.showTaxLine;
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step; nullable
     * fields contribute 0 when null and booleans contribute 1 or 0, so equal models give equal
     * hashes.
     */
    @Override
    public int hashCode() {
        int hashCode = this.transactionName.hashCode();
        int hashCode2 = transactionDate != null ? transactionDate.hashCode() : 0;
        // Fields already folded in are multiplied by 31 before the amount's hash is added, which
        // matches the usual accumulation order even though the terms are written in reverse.
        int f = (transactionAmount.hashCode() + (((hashCode * 31) + hashCode2) * 31)) * 31;
        int f2 = (transactionAmountForAccessibility.hashCode() + f) * 31;
        int i2 = (((f2 + this.transactionStatus.hashCode()) * 31) + this.transactionType.hashCode()) * 31;
        int i3;
        if (this.showConversionInfo) i3 = 1;
        else i3 = 0;
        int i4 = (i2 + i3) * 31;
        boolean bool = false;
        CurrencyConversionInfo info = this.currencyConversionInfo;
        int hashCode3 = (((i4 + (info != null ? info.hashCode() : 0)) * 31) + this.statusIndicatorColorRes) * 31;
        Integer num = this.statusTextRes;
        int hashCode4 = (hashCode3 + (num != null ? num.hashCode() : 0)) * 31;
        String str = this.receiptImgFilePath;
        int I = (hashCode4 + (str == null ? 0 : str.hashCode())) * 31;
        int i5 = this.receiptIsPdf ? 1 : 0;
        int hashCode5 = (this.receiptPlaceholderType.hashCode() + ((I + i5) * 31)) * 31;
        if (this.isLoading) bool = true;
        int i6 = bool ? 1 : 0;
        int i8 = (hashCode5 + i6) * 31;
        String str2 = this.rejectionNote;
        int hashCode6 = (i8 + (str2 != null ? str2.hashCode() : 0)) * 31;
        SpannableString charSequence = this.reviewerName;
        int hashCode7 = (hashCode6 + (charSequence != null ? charSequence.hashCode() : 0)) * 31;
        int hashCode8 = (hashCode7 + (this.reviewedDate == null ? 0 : this.reviewedDate.hashCode())) * 31;
        int f3 = (this.tax.hashCode() + hashCode8) * 31;
        int i7 = this.showTaxLine ? 1 : 0;
        return f3 + i7;
    }

    @Override
    public String toString() {
        // Lists every field by name in declaration order; nulls print as "null".
        StringBuilder builder = new StringBuilder("TransactionDetailHeaderUiModel(transactionName=");
        builder.append(this.transactionName);
        builder.append(", transactionDate=");
        builder.append((Object) this.transactionDate);
        builder.append(", transactionAmount=");
        builder.append(this.transactionAmount);
        builder.append(", transactionAmountForAccessibility=");
        builder.append(this.transactionAmountForAccessibility);
        builder.append(", transactionStatus=");
        builder.append(this.transactionStatus);
        builder.append(", transactionType=");
        builder.append(this.transactionType);
        builder.append(", showConversionInfo=");
        builder.append(this.showConversionInfo);
        builder.append(", currencyConversionInfo=");
        builder.append(this.currencyConversionInfo);
        builder.append(", statusIndicatorColorRes=");
        builder.append(this.statusIndicatorColorRes);
        builder.append(", statusTextRes=");
        builder.append(this.statusTextRes);
        builder.append(", receiptImgFilePath=");
        builder.append((Object) this.receiptImgFilePath);
        builder.append(", receiptIsPdf=");
        builder.append(this.receiptIsPdf);
        builder.append(", receiptPlaceholderType=");
        builder.append(this.receiptPlaceholderType);
        builder.append(", isLoading=");
        builder.append(this.isLoading);
        builder.append(", rejectionNote=");
        builder.append((Object) this.rejectionNote);
        builder.append(", reviewerName=");
        builder.append((Object) this.reviewerName);
        builder.append(", reviewedDate=");
        builder.append((Object) this.reviewedDate);
        builder.append(", tax=");
        builder.append(this.tax);
        builder.append(", showTaxLine=");
        builder.append(this.showTaxLine);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Writes fields in the exact order CREATOR reads them; any added, removed or reordered field
     * must change both places together.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        out.writeString(this.transactionName);
        out.writeString(this.transactionDate);
        out.writeString(this.transactionAmount);
        out.writeString(this.transactionAmountForAccessibility);
        // Enum values are stored by name, so CREATOR can restore them with valueOf.
        out.writeString(this.transactionStatus.name());
        out.writeString(this.transactionType.name());
        out.writeInt(this.showConversionInfo ? 1 : 0);
        CurrencyConversionInfo currencyConversionInfo = this.currencyConversionInfo;
        if (currencyConversionInfo == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The conversion info writes its own fields right after the presence flag and reads
            // them back the same way.
            currencyConversionInfo.writeToParcel(out, i);
        }
        out.writeInt(this.statusIndicatorColorRes);
        Integer statusTextRes = this.statusTextRes;
        if (statusTextRes == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(statusTextRes.intValue());
        }
        out.writeString(this.receiptImgFilePath);
        out.writeInt(this.receiptIsPdf ? 1 : 0);
        out.writeString(this.receiptPlaceholderType.name());
        out.writeInt(this.isLoading ? 1 : 0);
        out.writeString(this.rejectionNote);
        // writeValue keeps the reviewer name's bold span, which writeString would drop; it also
        // handles null.
        out.writeValue(this.reviewerName);
        out.writeString(this.reviewedDate);
        out.writeString(this.tax);
        out.writeInt(this.showTaxLine ? 1 : 0);
    }

    /**
     * Declaration order matters: createPlaceholderDrawable switches on these ordinals, and the
     * Transaction constructor maps receipt statuses onto these constants.
     */
    public enum ReceiptPlaceholderType {
        LOAD_ERROR,
        NONRETRYABLE_RECEIPT_ERROR,
        RETRYABLE_RECEIPT_ERROR,
        NO_RECEIPT
    }
}

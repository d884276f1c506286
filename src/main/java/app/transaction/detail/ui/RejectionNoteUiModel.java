/*
 * Prepares the review section of a transaction: its claim status, the reviewer's comment, the
 * reviewer name as styled text and a formatted review date. The Transaction constructor reads
 * these from transaction.review and leaves the three review fields null when there is no review.
 * The no-argument constructor yields an UNKNOWN status with nothing else set.
 */
package app.transaction.detail.ui;

import kotlin.jvm.internal.Intrinsics;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import app.bulkedit2.ClaimStatus;
import app.bulkedit2.Review;
import app.bulkedit2.Transaction;
import app.format.LocaleNumbers;

public final class RejectionNoteUiModel {
    /**
     * Matches any single whitespace character. Each match is replaced on its own, so two adjacent
     * spaces become two non-breaking spaces.
     */
    public static final kotlin.text.Regex WHITESPACE_REGEX = new kotlin.text.Regex("\\s");
    public static final String NON_BREAKING_SPACE;
    public final String rejectionNote;
    public final String reviewedDate;
    public final SpannableString reviewerName;
    public final ClaimStatus transactionStatus;

    static {
        // U+00A0, a space at which text layout will not break a line.
        NON_BREAKING_SPACE = "\u00a0";
    }

    public RejectionNoteUiModel() {
        ClaimStatus claimStatus = ClaimStatus.UNKNOWN;
        Intrinsics.checkNotNullParameter(claimStatus, "transactionStatus");
        this.transactionStatus = claimStatus;
        this.rejectionNote = null;
        this.reviewerName = null;
        this.reviewedDate = null;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RejectionNoteUiModel)) {
            return false;
        }
        RejectionNoteUiModel other = (RejectionNoteUiModel) obj;
        // The status is compared by identity (==), and the three nullable fields use null-safe
        // equality.
        return this.transactionStatus == other.transactionStatus && Intrinsics.areEqual(this.rejectionNote, other.rejectionNote) && Intrinsics.areEqual(this.reviewerName, other.reviewerName) && Intrinsics.areEqual(this.reviewedDate, other.reviewedDate);
    }

    public int hashCode() {
        // Null fields contribute 0, so the default model hashes to the status hash times 31^3,
        // which is 29791.
        int result = this.transactionStatus.hashCode() * 31;
        String note = this.rejectionNote;
        int dateHash = 0;
        result = (result + (note == null ? 0 : note.hashCode())) * 31;
        SpannableString name = this.reviewerName;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        String date = this.reviewedDate;
        if (date != null) {
            dateHash = date.hashCode();
        }
        return result + dateHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("RejectionNoteUiModel(transactionStatus=");
        builder.append(this.transactionStatus);
        builder.append(", rejectionNote=");
        builder.append((Object) this.rejectionNote);
        builder.append(", reviewerName=");
        builder.append((Object) this.reviewerName);
        builder.append(", reviewedDate=");
        builder.append(this.reviewedDate);
        builder.append(')');
        return builder.toString();
    }

    public RejectionNoteUiModel(Transaction transaction) {
        SpannableString boldReviewerName;
        String reviewer;
        Intrinsics.checkNotNullParameter(transaction, "transaction");
        ClaimStatus claimStatus = transaction.status;
        Review review = transaction.review;
        String date = null;
        String note = review == null ? null : review.comment;
        // Both a review and a reviewer name are needed. Otherwise reviewerName stays null even
        // when a comment exists.
        if (!(review == null || (reviewer = review.reviewerName) == null)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            StyleSpan styleSpan = new StyleSpan(1);
            // The builder is empty, so length is 0 here. The span therefore runs from 0 to the end
            // of the appended name and covers all of it.
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append((CharSequence) reviewer);
            spannableStringBuilder.setSpan(styleSpan, length, spannableStringBuilder.length(), 17);
            boldReviewerName = SpannableString.valueOf(spannableStringBuilder);
        } else {
            boldReviewerName = null;
        }
        Review dateReview = transaction.review;
        if (dateReview != null) {
            org.threeten.bp.LocalDate reviewedOn = dateReview.reviewedDate;
            if (reviewedOn != null) {
                String formattedDate = LocaleNumbers.getLocalizedDateFormatter().format(reviewedOn);
                // Throws if the formatter returns null, before date is assigned.
                Intrinsics.checkNotNullExpressionValue(formattedDate, "LocaleUtil.mediumDateFormat.format(it)");
                // Keep the date on one line
                date = WHITESPACE_REGEX.replace(formattedDate, NON_BREAKING_SPACE);
            }
        }
        // The status is checked last, so a null status throws only after the review has been read
        // and formatted.
        Intrinsics.checkNotNullParameter(claimStatus, "transactionStatus");
        this.transactionStatus = claimStatus;
        this.rejectionNote = note;
        this.reviewerName = boldReviewerName;
        this.reviewedDate = date;
    }
}

/*
 * List item model for a date header. The constructor formats a LocalDate with the shared localized
 * formatter and stores the text, the raw date and a selection flag. As a TimestampedAmount it
 * reports a fixed scale of 27 and derives its timestamp value from the formatted text. equals,
 * hashCode and toString compare and print all three fields.
 */
package app.transactions.ui2;

import app.format.LocaleNumbers;
import app.model.field.TimestampedAmount;

import org.threeten.bp.LocalDate;

import kotlin.jvm.internal.Intrinsics;

import support.strings.StringUtils2;

public final class DateHeaderUiModel implements TimestampedAmount {
    public final String formattedDate;
    public final LocalDate rawDate;
    public final boolean selected;

    @Override
    public int getScale() {
        // Fixed at 27, distinct from 26 in TransactionUiModel and 28 in DividerUiModel.
        return 27;
    }

    @Override
    public long getTimestampMillis() {
        // The String hash is widened to long, so headers with the same formatted text give the
        // same value, and the value can be negative.
        return (long) this.formattedDate.hashCode();
    }

    public DateHeaderUiModel(LocalDate transactionDate, boolean selected) {
        Intrinsics.checkNotNullParameter(transactionDate, "transactionDate");
        // The null check below throws if the formatter returns null, so formattedDate is never
        // null after construction.
        String formattedDate = LocaleNumbers.INSTANCE.getLocalizedDateFormatter().format(transactionDate);
        Intrinsics.checkNotNullExpressionValue(formattedDate, "LocaleUtil.mediumDateFormat.format(transactionDate)");
        Intrinsics.checkNotNullParameter(formattedDate, "formattedDate");
        Intrinsics.checkNotNullParameter(transactionDate, "rawDate");
        this.formattedDate = formattedDate;
        this.rawDate = transactionDate;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateHeaderUiModel)) {
            return false;
        }
        DateHeaderUiModel dateHeaderUiModel = (DateHeaderUiModel) obj;
        if (!Intrinsics.areEqual(this.formattedDate, dateHeaderUiModel.formattedDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rawDate, dateHeaderUiModel.rawDate)) {
            return false;
        }
        return this.selected == dateHeaderUiModel.selected;
    }

    @Override
    public int hashCode() {
        // Computes (formattedDate hash × 31 + rawDate hash) × 31, then adds 1 when selected, which
        // matches the fields compared in equals.
        int hashCode = (this.rawDate.hashCode() + (this.formattedDate.hashCode() * 31)) * 31;
        int selectedHash = this.selected ? 1 : 0;
        return hashCode + selectedHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils2.newBuilder("DateHeaderUiModel(formattedDate=");
        builder.append(this.formattedDate);
        builder.append(", rawDate=");
        builder.append(this.rawDate);
        builder.append(", isSelected=");
        return StringUtils2.finishWithBoolean(builder, this.selected, ')');
    }
}

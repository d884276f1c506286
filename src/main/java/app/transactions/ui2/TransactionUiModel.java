/*
 * Turns one Transaction into the display model for a transaction row. The constructor formats the
 * date and the amount, looks up the status label, and maps the status and type enums by ordinal to
 * a color, an icon and a name resource. It then checks the required strings for null before
 * storing them. As a TimestampedAmount it reports scale 26 and a value derived from the
 * transaction id. equals and hashCode cover all thirteen fields, so any changed field, the
 * selection flag included, makes two models unequal.
 */
package app.transactions.ui2;

import app.bulkedit2.Transaction;
import app.currency.CurrencyFormatter;
import app.format.LocaleNumbers;
import app.format.StringResources;
import app.model.field.TimestampedAmount;

import com.sylatix.smartdata.R;

import org.threeten.bp.LocalDate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import support.strings.StringUtils2;

public final class TransactionUiModel implements TimestampedAmount {
    public final String accountId;
    public final String amount;
    public final String amountForAccessibility;
    public final String description;
    public final String formattedDate;
    public final String name;
    public final LocalDate rawDate;
    public final boolean selected;
    public final String status;
    public final int statusColorResId;
    public final String transactionId;
    public final int transactionTypeIconResId;
    /**
     * Boxed, but the constructor always sets it from a switch, so it is non-null when built here.
     */
    public final Integer transactionTypeNameRes;

    @Override
    public int getScale() {
        return 26;
    }

    @Override
    public long getTimestampMillis() {
        // Widens the id's String hash to long, so the value depends only on transactionId and can
        // be negative.
        return (long) this.transactionId.hashCode();
    }

    /**
     * Reads every value from the transaction first and runs the null checks only at the end, so a
     * missing required field fails after the formatting work rather than before it.
     */
    public TransactionUiModel(Transaction transaction, StringResources stringResources, boolean selected) {
        String formattedDate;
        int typeIcon;
        int typeName;
        int statusColor;
        Intrinsics.checkNotNullParameter(transaction, "model");
        Intrinsics.checkNotNullParameter(stringResources, "strings");
        String id = transaction.transactionId;
        String accountId = transaction.accountId;
        String name = transaction.name;
        LocalDate date = transaction.transactionDate;
        // Stays empty when the status has no label resource or the string lookup returns null.
        String status = "";
        // The assignment inside the condition formats the date only when it is present; a null
        // date, or a null format result, leaves formattedDate as "".
        if (date == null || (formattedDate = LocaleNumbers.INSTANCE.getLocalizedDateFormatter().format(date)) == null) {
            formattedDate = "";
        }
        // Kept even when null; hashCode treats a null rawDate as 0 and no null check is applied to
        // it.
        LocalDate rawDate = transaction.transactionDate;
        CurrencyFormatter currencyFormatter = CurrencyFormatter.instance;
        // Both strings come from the same amount and currency number: one is the displayed amount,
        // the other is the text for accessibility.
        String formatAmount = currencyFormatter.formatAmount(transaction.amount, transaction.currencyNumber, true);
        String formatLocalizedAmount = currencyFormatter.formatLocalizedAmount(transaction.amount, transaction.currencyNumber);
        // Null means the status has no label, which leaves status as "".
        Number statusLabelRes = transaction.status.getLabelResId();
        if (statusLabelRes != null) {
            String statusLabel = stringResources.getString(statusLabelRes.intValue());
            if (statusLabel != null) {
                status = statusLabel;
            }
        }
        // The mapping depends on the declaration order of the status enum, so reordering its
        // constants changes the colors. Ordinals 2 and 5 both map to black, and any ordinal above
        // 5 throws NoWhenBranchMatchedException.
        switch (transaction.status.ordinal()) {
            case 0:
                statusColor = R.color.rejected_red;
                break;
            case 1:
                statusColor = R.color.open_yellow;
                break;
            case 2:
            case 5:
                statusColor = R.color.black;
                break;
            case 3:
                statusColor = R.color.submitted_gray;
                break;
            case 4:
                statusColor = R.color.approved_green;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Type ordinals 0 to 2 each map to an icon; any other ordinal throws. This switch and the
        // next one must stay in step.
        switch (transaction.type.ordinal()) {
            case 0:
                typeIcon = R.drawable.ic_transaction_type_merchant;
                break;
            case 1:
                typeIcon = R.drawable.ic_transaction_type_oop;
                break;
            case 2:
                typeIcon = R.drawable.ic_transaction_type_adjustment;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // String resource ids of the transaction type names
        switch (transaction.type.ordinal()) {
            // Ordinal 0 pairs with the merchant icon above; 1 and 2 pair with the out-of-pocket
            // and adjustment icons.
            case 0:
                typeName = R.string.transaction_type_card;
                break;
            case 1:
                typeName = R.string.transaction_type_out_of_pocket;
                break;
            case 2:
                typeName = R.string.transaction_type_adjustment;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Integer typeNameRes = Integer.valueOf(typeName);
        String description = transaction.businessJustification;
        // Intrinsics.checkNotNullParameter throws when the transaction lacks an id, account id,
        // name or business justification. formattedDate and status are never null here because of
        // their "" defaults.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(formattedDate, "formattedDate");
        Intrinsics.checkNotNullParameter(formatAmount, "amount");
        Intrinsics.checkNotNullParameter(formatLocalizedAmount, "amountForAccessibility");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(description, "description");
        this.transactionId = id;
        this.accountId = accountId;
        this.name = name;
        this.formattedDate = formattedDate;
        this.rawDate = rawDate;
        this.amount = formatAmount;
        this.amountForAccessibility = formatLocalizedAmount;
        this.status = status;
        this.statusColorResId = statusColor;
        this.transactionTypeIconResId = typeIcon;
        this.transactionTypeNameRes = typeNameRes;
        this.description = description;
        this.selected = selected;
    }

    /**
     * Compares the same thirteen fields that hashCode combines, which keeps equal models hashing
     * alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionUiModel)) {
            return false;
        }
        TransactionUiModel transactionUiModel = (TransactionUiModel) obj;
        if (!Intrinsics.areEqual(this.transactionId, transactionUiModel.transactionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountId, transactionUiModel.accountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, transactionUiModel.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.formattedDate, transactionUiModel.formattedDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rawDate, transactionUiModel.rawDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, transactionUiModel.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountForAccessibility, transactionUiModel.amountForAccessibility)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, transactionUiModel.status)) {
            return false;
        }
        if (this.statusColorResId != transactionUiModel.statusColorResId) {
            return false;
        }
        if (this.transactionTypeIconResId != transactionUiModel.transactionTypeIconResId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transactionTypeNameRes, transactionUiModel.transactionTypeNameRes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, transactionUiModel.description)) {
            return false;
        }
        return this.selected == transactionUiModel.selected;
    }

    @Override
    public int hashCode() {
        // Folds fields into the hash in order, seeded with transactionId × 31: accountId, name and
        // formattedDate first, then rawDate (0 when null), amount, amountForAccessibility, status,
        // both resource ids, transactionTypeNameRes (0 when null) and description. The selected
        // flag is added last as 1 or 0.
        int headHash = StringUtils2.addHash(this.formattedDate, StringUtils2.addHash(this.name, StringUtils2.addHash(this.accountId, this.transactionId.hashCode() * 31, 31), 31), 31);
        LocalDate date = this.rawDate;
        int bodyHash = StringUtils2.addHash(this.description, (((((StringUtils2.addHash(this.status, StringUtils2.addHash(this.amountForAccessibility, StringUtils2.addHash(this.amount, (headHash + (date == null ? 0 : date.hashCode())) * 31, 31), 31), 31) + this.statusColorResId) * 31) + this.transactionTypeIconResId) * 31) + (this.transactionTypeNameRes != null ? this.transactionTypeNameRes.hashCode() : 0)) * 31, 31);
        int selectedHash = this.selected ? 1 : 0;
        return bodyHash + selectedHash;
    }

    @Override
    public String toString() {
        // transactionId is printed under the label "id".
        StringBuilder builder = StringUtils2.newBuilder("TransactionUiModel(id=");
        builder.append(this.transactionId);
        builder.append(", accountId=");
        builder.append(this.accountId);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", formattedDate=");
        builder.append(this.formattedDate);
        builder.append(", rawDate=");
        builder.append(this.rawDate);
        builder.append(", amount=");
        builder.append(this.amount);
        builder.append(", amountForAccessibility=");
        builder.append(this.amountForAccessibility);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", statusColorResId=");
        builder.append(this.statusColorResId);
        builder.append(", transactionTypeIconResId=");
        builder.append(this.transactionTypeIconResId);
        builder.append(", transactionTypeNameRes=");
        builder.append(this.transactionTypeNameRes);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", isSelected=");
        return StringUtils2.finishWithBoolean(builder, this.selected, ')');
    }
}

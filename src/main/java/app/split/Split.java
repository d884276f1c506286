/*
 * Split is an immutable, parcelable value for one portion of a transaction. It holds its own
 * amount and tax, the parent transaction's amount, tax and status, and the amount and tax already
 * taken by the transaction's other splits. fromTransaction seeds a new split with zero amount and
 * tax from a Transaction. The getters derive the remaining amount and tax, the percentage share
 * and the net amount, and give results the sign of the transaction values. writeToParcel and
 * Creator.createFromParcel share one fixed field order. The mask-taking constructor and
 * copy$default fill in defaults or keep existing values bit by bit.
 */
package app.split;

import android.os.Parcel;
import android.os.Parcelable;

import app.bulkedit2.ClaimStatus;
import app.bulkedit2.Transaction;
import app.obronix.field.ObroNixField;
import app.currency.CurrencyFormatter;
import kotlin.collections.CollectionsKt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import kotlin.collections.EmptyList;

public final class Split implements Parcelable {
    /**
     * Stored as passed; every computation here calls abs() on it again, so a negative value gives
     * the same results as its magnitude.
     */
    public final BigDecimal amountAbs;
    /**
     * Totals already assigned to the transaction's other splits; getRemainingAmount and
     * getRemainingTax subtract them together with this split's own values.
     */
    public final BigDecimal sumOfOtherSplitsAmountAbs;
    public final BigDecimal sumOfOtherSplitsTaxAbs;
    public final BigDecimal taxAbs;
    /**
     * Its sign decides isNegative and the sign of getRemainingAmount. isNegative,
     * getRemainingAmount and getTaxPercentage dereference it with no null check.
     */
    public final BigDecimal transactionAmount;
    /**
     * May be null; getRemainingTax then counts it as zero and returns a non-negated result.
     */
    public final BigDecimal transactionTax;
    public final ClaimStatus transactionStatus;
    public final String currencyNumber;
    public final String description;
    public final String id;
    public final List<ObroNixField> obroNixFields;
    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<Split> CREATOR = new Creator();

    static final class Creator implements Parcelable.Creator<Split> {
        @Override
        public Split createFromParcel(Parcel parcel) {
            // Reads must follow exactly the order used by writeToParcel; moving one read would
            // shift every later value into the wrong field.
            String id = parcel.readString();
            String description = parcel.readString();
            BigDecimal amountAbs = (BigDecimal) parcel.readSerializable();
            BigDecimal taxAbs = (BigDecimal) parcel.readSerializable();
            BigDecimal transactionAmount = (BigDecimal) parcel.readSerializable();
            BigDecimal transactionTax = (BigDecimal) parcel.readSerializable();
            // A leading int flag marks presence, and only when it is nonzero does the enum's name
            // follow, restored with valueOf.
            ClaimStatus transactionStatus = parcel.readInt() == 0 ? null : ClaimStatus.valueOf(parcel.readString());
            BigDecimal sumOfOtherSplitsAmountAbs = (BigDecimal) parcel.readSerializable();
            BigDecimal sumOfOtherSplitsTaxAbs = (BigDecimal) parcel.readSerializable();
            String currencyNumber = parcel.readString();
            // The list arrives as a count followed by that many fields, each read by the field
            // type's own CREATOR.
            int size = parcel.readInt();
            ArrayList<ObroNixField> obroNixFields = new ArrayList<>(size);
            for (int index = 0; index != size; index++) {
                obroNixFields.add(ObroNixField.CREATOR.createFromParcel(parcel));
            }
            return new Split(id, description, amountAbs, taxAbs, transactionAmount, transactionTax, transactionStatus, sumOfOtherSplitsAmountAbs, sumOfOtherSplitsTaxAbs, currencyNumber, obroNixFields);
        }

        @Override
        public Split[] newArray(int size) {
            return new Split[size];
        }
    }

    public Split(String id, String description, BigDecimal amountAbs, BigDecimal taxAbs, BigDecimal transactionAmount, BigDecimal transactionTax, ClaimStatus transactionStatus, BigDecimal sumOfOtherSplitsAmountAbs, BigDecimal sumOfOtherSplitsTaxAbs, String currencyNumber, List<ObroNixField> obroNixFields) {
        this.id = id;
        this.description = description;
        this.amountAbs = amountAbs;
        this.taxAbs = taxAbs;
        this.transactionAmount = transactionAmount;
        this.transactionTax = transactionTax;
        this.transactionStatus = transactionStatus;
        this.sumOfOtherSplitsAmountAbs = sumOfOtherSplitsAmountAbs;
        this.sumOfOtherSplitsTaxAbs = sumOfOtherSplitsTaxAbs;
        this.currencyNumber = currencyNumber;
        this.obroNixFields = obroNixFields;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public Split(String id, String description, BigDecimal amountAbs, BigDecimal taxAbs, BigDecimal transactionAmount, BigDecimal transactionTax, ClaimStatus transactionStatus, BigDecimal sumOfOtherSplitsAmountAbs, BigDecimal sumOfOtherSplitsTaxAbs, String currencyNumber, List obroNixFields, int mask) {
        // The bits follow argument order: 1 id, 2 description, 4 amountAbs, up to 1024
        // obroNixFields. Strings default to "", amounts to zero, the list to empty, and
        // taxAbs, transactionTax and transactionStatus to null.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : description, (mask & 4) != 0 ? BigDecimal.ZERO : amountAbs, (mask & 8) != 0 ? null : taxAbs, (mask & 16) != 0 ? BigDecimal.ZERO : transactionAmount, (mask & 32) != 0 ? null : transactionTax, (mask & 64) != 0 ? null : transactionStatus, (mask & 128) != 0 ? BigDecimal.ZERO : sumOfOtherSplitsAmountAbs, (mask & 256) != 0 ? BigDecimal.ZERO : sumOfOtherSplitsTaxAbs, (mask & 512) != 0 ? "" : currencyNumber, (mask & 1024) != 0 ? EmptyList.INSTANCE : obroNixFields);
    }

    // Each set bit of mask keeps the matching value of split instead of the argument
    public static Split copy$default(Split split, String id, String description, BigDecimal amountAbs, BigDecimal taxAbs, BigDecimal transactionAmount, BigDecimal transactionTax, ClaimStatus transactionStatus, BigDecimal sumOfOtherSplitsAmountAbs, BigDecimal sumOfOtherSplitsTaxAbs, String currencyNumber, List obroNixFields, int mask) {
        // For example mask 12 (4 | 8) keeps split.amountAbs and split.taxAbs and takes every other
        // value from the arguments.
        return new Split((mask & 1) != 0 ? split.id : id, (mask & 2) != 0 ? split.description : description, (mask & 4) != 0 ? split.amountAbs : amountAbs, (mask & 8) != 0 ? split.taxAbs : taxAbs, (mask & 16) != 0 ? split.transactionAmount : transactionAmount, (mask & 32) != 0 ? split.transactionTax : transactionTax, (mask & 64) != 0 ? split.transactionStatus : transactionStatus, (mask & 128) != 0 ? split.sumOfOtherSplitsAmountAbs : sumOfOtherSplitsAmountAbs, (mask & 256) != 0 ? split.sumOfOtherSplitsTaxAbs : sumOfOtherSplitsTaxAbs, (mask & 512) != 0 ? split.currencyNumber : currencyNumber, (mask & 1024) != 0 ? split.obroNixFields : obroNixFields);
    }

    // New split with a zero amount and tax, taking the remaining values from the transaction
    public static final Split fromTransaction(Transaction transaction) {
        // Each call yields a new random id, so two splits from the same transaction are never
        // equal.
        String id = UUID.randomUUID().toString();
        CurrencyFormatter formatter = CurrencyFormatter.instance;
        // Both own values start as the currency's zero from the formatter rather than
        // BigDecimal.ZERO.
        BigDecimal amountAbs = formatter.zeroAmount(transaction.currencyNumber);
        BigDecimal taxAbs = formatter.zeroAmount(transaction.currencyNumber);
        BigDecimal transactionAmount = transaction.amount;
        BigDecimal transactionTax = transaction.getTaxAmount();
        // The other splits' amount sum is stored as its magnitude. The tax total keeps null when
        // the transaction reports none, and getRemainingTax then treats it as zero.
        BigDecimal sumOfOtherSplitsAmountAbs = transaction.getSplitAmountSum().abs();
        BigDecimal splitsTax = transaction.getSplitTotalWithTax();
        BigDecimal sumOfOtherSplitsTaxAbs = splitsTax == null ? null : splitsTax.abs();
        ClaimStatus status = transaction.status;
        String currencyNumber = transaction.currencyNumber;
        Iterable<ObroNixField> iterable = transaction.obroNixFields;
        // The initial capacity is the source size when it is a Collection, otherwise 10.
        ArrayList<ObroNixField> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ObroNixField field : iterable) {
            // A copy with every value kept: the field is immutable, so it is added as it stands.
            list.add(field);
        }
        // Mask 2 sets only the description bit, so the null passed here becomes "" and every other
        // argument is used as given.
        return new Split(id, null, amountAbs, taxAbs, transactionAmount, transactionTax, status, sumOfOtherSplitsAmountAbs, sumOfOtherSplitsTaxAbs, currencyNumber, list, 2);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Split)) {
            return false;
        }
        Split split = (Split) obj;
        // BigDecimal.equals compares scale too, so amounts 2.0 and 2.00 make two splits unequal
        // even though their values match.
        return Objects.equals(this.id, split.id) && Objects.equals(this.description, split.description) && Objects.equals(this.amountAbs, split.amountAbs) && Objects.equals(this.taxAbs, split.taxAbs) && Objects.equals(this.transactionAmount, split.transactionAmount) && Objects.equals(this.transactionTax, split.transactionTax) && this.transactionStatus == split.transactionStatus && Objects.equals(this.sumOfOtherSplitsAmountAbs, split.sumOfOtherSplitsAmountAbs) && Objects.equals(this.sumOfOtherSplitsTaxAbs, split.sumOfOtherSplitsTaxAbs) && Objects.equals(this.currencyNumber, split.currencyNumber) && Objects.equals(this.obroNixFields, split.obroNixFields);
    }

    @Override
    public int hashCode() {
        // id, description, amountAbs, transactionAmount, sumOfOtherSplitsAmountAbs, currencyNumber
        // and obroNixFields are dereferenced without null checks. Only the four nullable
        // fields fall back to 0.
        int result = (this.description.hashCode() + this.id.hashCode() * 31) * 31;
        int hashCode = (result + this.amountAbs.hashCode()) * 31;
        BigDecimal taxAbs = this.taxAbs;
        int hashCode2 = (hashCode + (taxAbs == null ? 0 : taxAbs.hashCode())) * 31;
        int hashCode3 = (hashCode2 + this.transactionAmount.hashCode()) * 31;
        BigDecimal transactionTax = this.transactionTax;
        int hashCode4 = (hashCode3 + (transactionTax == null ? 0 : transactionTax.hashCode())) * 31;
        ClaimStatus claimStatus = this.transactionStatus;
        int hashCode5 = (hashCode4 + (claimStatus == null ? 0 : claimStatus.hashCode())) * 31;
        int hashCode6 = (hashCode5 + this.sumOfOtherSplitsAmountAbs.hashCode()) * 31;
        BigDecimal sumOfOtherSplitsTaxAbs = this.sumOfOtherSplitsTaxAbs;
        // The last two terms are folded in the same 31-multiplier chain, so the result depends on
        // field order and changing it changes every hash.
        return this.obroNixFields.hashCode() + (this.currencyNumber.hashCode() + (hashCode6 + (sumOfOtherSplitsTaxAbs != null ? sumOfOtherSplitsTaxAbs.hashCode() : 0)) * 31) * 31;
    }

    public final boolean isNegative() {
        // Zero counts as non-negative, and the check reads the transaction's sign, not this
        // split's own amount.
        return this.transactionAmount.compareTo(BigDecimal.ZERO) < 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Split(id=");
        builder.append(this.id);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", amountAbs=");
        builder.append(this.amountAbs);
        builder.append(", taxAbs=");
        builder.append(this.taxAbs);
        builder.append(", transactionAmount=");
        builder.append(this.transactionAmount);
        builder.append(", transactionTax=");
        builder.append(this.transactionTax);
        builder.append(", transactionStatus=");
        builder.append(this.transactionStatus);
        builder.append(", sumOfOtherSplitsAmountAbs=");
        builder.append(this.sumOfOtherSplitsAmountAbs);
        builder.append(", sumOfOtherSplitsTaxAbs=");
        builder.append(this.sumOfOtherSplitsTaxAbs);
        builder.append(", currencyNumber=");
        builder.append(this.currencyNumber);
        builder.append(", obroNixFields=");
        builder.append(this.obroNixFields);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.description);
        parcel.writeSerializable(this.amountAbs);
        parcel.writeSerializable(this.taxAbs);
        parcel.writeSerializable(this.transactionAmount);
        parcel.writeSerializable(this.transactionTax);
        ClaimStatus claimStatus = this.transactionStatus;
        // Writes the presence flag that createFromParcel reads before deciding whether an enum
        // name follows.
        if (claimStatus == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(claimStatus.name());
        }
        parcel.writeSerializable(this.sumOfOtherSplitsAmountAbs);
        parcel.writeSerializable(this.sumOfOtherSplitsTaxAbs);
        parcel.writeString(this.currencyNumber);
        List<ObroNixField> list = this.obroNixFields;
        // The size is written first so the reader knows how many field records to consume.
        parcel.writeInt(list.size());
        Iterator<ObroNixField> it = list.iterator();
        while (it.hasNext()) {
            it.next().writeToParcel(parcel, flags);
        }
    }

    public Split() {
        // 2047 sets all eleven bits, so every argument is replaced by its default: empty strings,
        // zero amounts, an empty list and null tax and status.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047);
    }

    public final BigDecimal getRemainingAmount() {
        // The magnitudes are subtracted first and the sign is applied afterwards. For example a
        // transaction of -100 with other splits 30 and own amount 20 gives 100 - 30 - 20 = 50,
        // which becomes -50.
        BigDecimal remaining = this.transactionAmount.abs().subtract(this.sumOfOtherSplitsAmountAbs.abs()).subtract(this.amountAbs.abs());
        if (this.transactionAmount.compareTo(BigDecimal.ZERO) < 0) {
            remaining = remaining.negate();
        }
        return remaining;
    }

    public final BigDecimal getRemainingTax() {
        BigDecimal result;
        // Each null tax counts as zero, so a split with no tax data yields zero remaining tax.
        BigDecimal transactionTaxAbs = (this.transactionTax == null ? BigDecimal.ZERO : this.transactionTax).abs();
        BigDecimal otherSplitsTaxAbs = this.sumOfOtherSplitsTaxAbs == null ? BigDecimal.ZERO : this.sumOfOtherSplitsTaxAbs.abs();
        BigDecimal ownTaxAbs = this.taxAbs == null ? BigDecimal.ZERO : this.taxAbs.abs();
        BigDecimal remaining = transactionTaxAbs.subtract(otherSplitsTaxAbs).subtract(ownTaxAbs);
        BigDecimal tax = this.transactionTax;
        // The result takes its sign from transactionTax; a null or non-negative tax leaves it
        // positive. For example tax -10, other splits 4 and own tax 3 give 10 - 4 - 3 = 3, which
        // is returned as -3.
        if (tax != null && tax.compareTo(BigDecimal.ZERO) < 0) {
            result = remaining.negate();
        } else {
            result = remaining;
        }
        return result;
    }

    // Share of the transaction amount covered by this split, in percent
    public final BigDecimal getTaxPercentage() {
        if (this.transactionAmount.compareTo(BigDecimal.ZERO) == 0) {
            // Avoid division by zero when the transaction amount is 0
            BigDecimal zero = BigDecimal.ZERO;
            return zero;
        }
        // The quotient is rounded to 4 places before scaling, and multiplying by 100 makes its
        // last two digits zero, so setScale(2) needs no rounding. For example amountAbs 25 and
        // transaction amount -80 give 0.3125, then 31.2500, then 31.25.
        BigDecimal scale = this.amountAbs.abs().divide(this.transactionAmount.abs(), 4, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100L)).setScale(2);
        return scale;
    }

    public final BigDecimal getAmountExcludingTax() {
        BigDecimal abs = this.amountAbs.abs();
        BigDecimal tax = this.taxAbs == null ? BigDecimal.ZERO : this.taxAbs.abs();
        // A null taxAbs subtracts nothing. For example amountAbs 50 and taxAbs 8 give 42.
        BigDecimal subtract = abs.subtract(tax);
        return subtract;
    }
}

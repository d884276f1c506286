/*
 * Holds the display and calculation state for a transaction's tax field: the formatted tax input,
 * the tax-rate picker state, the signed tax amount, the raw total, the pre-tax subtotal, an error
 * string, and the required and editable flags. The Transaction constructor derives all of these
 * from one transaction. The all-arguments constructor and copy$default build instances field by
 * field, and the no-argument constructor gives an empty state with required and editable both
 * true. Equality and hashing cover all nine fields.
 */
package app.transaction.detail.ui;

import app.bulkedit2.Transaction;
import app.currency.CurrencyFormatter;
import app.model.field.AmountFieldUiModel;
import app.model.field.TimestampedAmount;
import app.tax.Tax;
import support.strings.StringUtils2;
import app.util.AppUtilsKt;

import java.math.BigDecimal;
import java.util.Objects;

public final class TaxFieldUiModel implements TimestampedAmount {

    public final AmountFieldUiModel tax;
    public final TaxRateUiModel taxRate;
    public final boolean useTaxRateCalculation;
    public final BigDecimal taxAmount;
    public final BigDecimal totalTransactionAmount;
    public final BigDecimal subtotalAmount;
    public final String taxError;
    public final boolean required;
    public final boolean editable;

    /**
     * taxError is stored as given. Every other field is read from the transaction, whose tax may
     * be null.
     */
    public TaxFieldUiModel(Transaction transaction, String taxError) {
        Tax tax = transaction.tax;
        // The field text uses the unsigned absoluteValue, and a null tax leaves it null. The sign
        // travels separately, through transaction.isNegative() in the AmountFieldUiModel and
        // through taxAmount below.
        String formatAmount = tax == null ? null : CurrencyFormatter.instance.formatAmount(tax.absoluteValue, transaction.currencyNumber, false);
        AmountFieldUiModel amountFieldUiModel = new AmountFieldUiModel(formatAmount, transaction.currencyNumber, transaction.isNegative(), false, transaction.taxEditable || transaction.taxRequired, 0, 32);

        boolean needsTaxDetails = transaction.needsTaxDetails();
        TaxRateUiModel taxRateUiModel = new TaxRateUiModel(transaction);

        // taxAmount carries the transaction's sign. For a negative transaction with a tax
        // absoluteValue of 12.50 it becomes -12.50; otherwise it stays 12.50, and with no tax it
        // is null.
        BigDecimal negate;
        if (transaction.isNegative()) {
            Tax tax2 = transaction.tax;
            negate = tax2 == null ? null : tax2.absoluteValue;
            if (negate != null) {
                negate = negate.negate();
            }
        } else {
            Tax tax3 = transaction.tax;
            if (tax3 != null) {
                negate = tax3.absoluteValue;
            } else {
                negate = null;
            }
        }

        // Absolute transaction amount scaled to the currency's digits
        BigDecimal scaledTotalAmount = AppUtilsKt.roundToCurrencyDigits(transaction.amount, transaction.currencyNumber, java.math.RoundingMode.HALF_UP).abs();

        Tax tax4 = transaction.tax;
        BigDecimal taxAmountAbs = tax4 == null ? null : tax4.absoluteValue;
        if (taxAmountAbs == null) {
            taxAmountAbs = BigDecimal.ZERO;
        }

        // The subtotal is the rounded absolute total minus the absolute tax, with a missing tax
        // counted as zero. Example, with a currency that rounds to two digits: an amount of
        // -110.005 rounds HALF_UP to -110.01, its absolute value is 110.01, and subtracting a tax
        // of 10 gives 100.01. totalTransactionAmount, by contrast, keeps the raw, signed,
        // unrounded amount.
        BigDecimal subtotal = scaledTotalAmount.subtract(taxAmountAbs);

        this.tax = amountFieldUiModel;
        this.taxRate = taxRateUiModel;
        this.useTaxRateCalculation = needsTaxDetails;
        this.taxAmount = negate;
        this.totalTransactionAmount = transaction.amount;
        this.subtotalAmount = subtotal;
        this.taxError = taxError;
        this.required = transaction.taxRequired;
        this.editable = transaction.taxEditable;
    }

    /**
     * Every amount, rate and error is null, and required and editable are both true.
     */
    public TaxFieldUiModel() {
        this(new AmountFieldUiModel(null, null, false, false, false, 0, 63), null, false, null, null, null, null, true, true);
    }

    public TaxFieldUiModel(AmountFieldUiModel tax, TaxRateUiModel taxRate, boolean useTaxRateCalculation, BigDecimal taxAmount, BigDecimal totalTransactionAmount, BigDecimal subtotalAmount, String taxError, boolean required, boolean editable) {
        this.tax = tax;
        this.taxRate = taxRate;
        this.useTaxRateCalculation = useTaxRateCalculation;
        this.taxAmount = taxAmount;
        this.totalTransactionAmount = totalTransactionAmount;
        this.subtotalAmount = subtotalAmount;
        this.taxError = taxError;
        this.required = required;
        this.editable = editable;
    }

    /**
     * Both TimestampedAmount methods return fixed constants, 16 and 21, whatever the field values
     * are.
     */
    @Override // app.model.field.TimestampedAmount
    public long getTimestampMillis() {
        return 16;
    }

    @Override // app.model.field.TimestampedAmount
    public int getScale() {
        return 21;
    }

    /**
     * Each set bit in mask keeps the existing value from taxFieldUiModel, and each clear bit takes
     * the matching argument. The bits run in parameter order, from 1 for tax up to 256 for
     * editable. Example: a mask of 447, which is all nine bits except 64, returns a copy that
     * differs only in taxError.
     */
    public static TaxFieldUiModel copy$default(TaxFieldUiModel taxFieldUiModel, AmountFieldUiModel amountFieldUiModel, TaxRateUiModel taxRateUiModel, boolean useTaxRateCalculation, BigDecimal taxAmount, BigDecimal totalTransactionAmount, BigDecimal subtotalAmount, String taxError, boolean required, boolean editable, int mask) {
        AmountFieldUiModel tax = (mask & 1) != 0 ? taxFieldUiModel.tax : amountFieldUiModel;
        TaxRateUiModel taxRate = (mask & 2) != 0 ? taxFieldUiModel.taxRate : taxRateUiModel;
        boolean newUseTaxRateCalculation = (mask & 4) != 0 ? taxFieldUiModel.useTaxRateCalculation : useTaxRateCalculation;
        BigDecimal newTaxAmount = (mask & 8) != 0 ? taxFieldUiModel.taxAmount : taxAmount;
        BigDecimal newTotalTransactionAmount = (mask & 16) != 0 ? taxFieldUiModel.totalTransactionAmount : totalTransactionAmount;
        BigDecimal newSubtotalAmount = (mask & 32) != 0 ? taxFieldUiModel.subtotalAmount : subtotalAmount;
        String newTaxError = (mask & 64) != 0 ? taxFieldUiModel.taxError : taxError;
        boolean newRequired = (mask & 128) != 0 ? taxFieldUiModel.required : required;
        boolean newEditable = (mask & 256) != 0 ? taxFieldUiModel.editable : editable;
        return new TaxFieldUiModel(tax, taxRate, newUseTaxRateCalculation, newTaxAmount, newTotalTransactionAmount, newSubtotalAmount, newTaxError, newRequired, newEditable);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TaxFieldUiModel)) {
            return false;
        }
        TaxFieldUiModel that = (TaxFieldUiModel) other;
        // Fields are checked in declaration order, and the first difference returns false.
        // Nullable fields go through Objects.equals, so two nulls match.
        if (!Objects.equals(this.tax, that.tax)) {
            return false;
        }
        if (!Objects.equals(this.taxRate, that.taxRate)) {
            return false;
        }
        if (this.useTaxRateCalculation != that.useTaxRateCalculation) {
            return false;
        }
        if (!Objects.equals(this.taxAmount, that.taxAmount)) {
            return false;
        }
        if (!Objects.equals(this.totalTransactionAmount, that.totalTransactionAmount)) {
            return false;
        }
        if (!Objects.equals(this.subtotalAmount, that.subtotalAmount)) {
            return false;
        }
        if (!Objects.equals(this.taxError, that.taxError) || this.required != that.required || this.editable != that.editable) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // tax must be non-null, because its hashCode is called directly. Null fields add 0 and
        // booleans add 1 or 0, with a multiply by 31 between fields in the same order that equals
        // uses.
        int result = this.tax.hashCode() * 31;
        TaxRateUiModel taxRate = this.taxRate;
        result = (result + (taxRate == null ? 0 : taxRate.hashCode())) * 31;
        result = (result + (this.useTaxRateCalculation ? 1 : 0)) * 31;
        BigDecimal taxAmount = this.taxAmount;
        result = (result + (taxAmount == null ? 0 : taxAmount.hashCode())) * 31;
        BigDecimal totalTransactionAmount = this.totalTransactionAmount;
        result = (result + (totalTransactionAmount == null ? 0 : totalTransactionAmount.hashCode())) * 31;
        BigDecimal subtotalAmount = this.subtotalAmount;
        result = (result + (subtotalAmount == null ? 0 : subtotalAmount.hashCode())) * 31;
        String str = this.taxError;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        result = (result + (this.required ? 1 : 0)) * 31;
        return result + (this.editable ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils2.newBuilder("TaxFieldUiModel(tax=");
        sb.append(this.tax).append(", taxRate=").append(this.taxRate).append(", useTaxRateCalculation=").append(this.useTaxRateCalculation).append(", taxAmount=").append(this.taxAmount).append(", totalTransactionAmount=").append(this.totalTransactionAmount).append(", subtotalAmount=").append(this.subtotalAmount).append(", taxError=").append(this.taxError).append(", required=").append(this.required).append(", editable=");
        return StringUtils2.finishWithBoolean(sb, this.editable, ')');
    }
}

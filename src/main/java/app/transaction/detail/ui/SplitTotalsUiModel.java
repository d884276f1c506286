/*
 * Builds the display state for the totals row of a split transaction. It holds the summed split
 * amount and the summed split tax, each as a formatted string, an accessibility string and a
 * percentage, plus a color and a typeface for each total. Everything is computed once in the
 * constructor from the splits, the parent transaction and the branding provider, then stored in
 * final public fields. Color and typeface come from comparing each sum with its target: the
 * absolute transaction amount of the first split for amounts, and the absolute rounded transaction
 * tax for tax.
 */
package app.transaction.detail.ui;

import kotlin.collections.CollectionsKt;
import android.graphics.Typeface;

import app.branding.BrandingProvider;
import app.branding.ColorKey;
import app.bulkedit2.Transaction;
import app.currency.CurrencyFormatter;
import app.model.field.TimestampedAmount;
import app.split.Split;
import support.strings.StringUtils2;
import app.util.AppUtilsKt;
import com.sylatix.smartdata.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public final class SplitTotalsUiModel implements TimestampedAmount {

    public final String totalAmount;
    public final String totalAmountForAccessibility;
    public final String totalAmountPercent;
    public final String totalTax;
    public final String totalTaxForAccessibility;
    public final String totalTaxPercent;
    public final int totalAmountColor;
    public final int totalTaxColor;
    public final int totalAmountTypeface;
    public final int totalTaxTypeface;

    /**
     * The splits list must hold at least one element, because splits.get(0) supplies the sign, the
     * currency number and the comparison target; an empty list throws IndexOutOfBoundsException
     * here. The first split's transactionAmount must also be non-null for the color and typeface
     * comparisons below, even though the percent step tolerates a null one.
     */
    public SplitTotalsUiModel(List<Split> splits, Transaction transaction, BrandingProvider brandingResources) {
        BigDecimal totalAmountUnformatted = AppUtilsKt.sumAmounts(splits);
        CurrencyFormatter formatter = CurrencyFormatter.instance;
        // Totals take the sign of the split transaction
        if (splits.get(0).isNegative()) {
            totalAmountUnformatted = totalAmountUnformatted.negate();
        }
        // The first split's currency number is used to format the whole total.
        String formatAmount = formatter.formatAmount(totalAmountUnformatted,
                splits.get(0).currencyNumber, true);

        // The sum is taken again rather than reusing the value above. Negating that
        // already-negated value a second time would flip the accessibility string back to the
        // opposite sign from the displayed total.
        totalAmountUnformatted = AppUtilsKt.sumAmounts(splits);
        if (splits.get(0).isNegative()) {
            totalAmountUnformatted = totalAmountUnformatted.negate();
        }
        String totalAmountForAccessibility = formatter.formatLocalizedAmount(totalAmountUnformatted,
                splits.get(0).currencyNumber);

        // The percentage uses the sum without the sign flip. Its base is the absolute
        // transactionAmount of the first split, or null when firstOrNull finds no split or that
        // amount is null.
        BigDecimal totalForPercent = AppUtilsKt.sumAmounts(splits);
        Split firstSplit = CollectionsKt.firstOrNull(splits);
        BigDecimal firstTransactionAmount;
        BigDecimal firstTransactionAmountAbs;
        if (firstSplit != null && (firstTransactionAmount = firstSplit.transactionAmount) != null) {
            firstTransactionAmountAbs = firstTransactionAmount.abs();
        } else {
            firstTransactionAmountAbs = null;
        }
        String totalAmountPercent = AppUtilsKt.formatPercentOf(totalForPercent, firstTransactionAmountAbs);

        // Tax follows the same steps as the amount: sum, negate when the first split is negative,
        // format, then sum again for the accessibility string so the negation is applied only
        // once.
        BigDecimal totalTaxUnformatted = AppUtilsKt.sumTaxAmounts(splits);
        if (splits.get(0).isNegative()) {
            totalTaxUnformatted = totalTaxUnformatted.negate();
        }
        String formatTax = formatter.formatAmount(totalTaxUnformatted,
                splits.get(0).currencyNumber, true);

        totalTaxUnformatted = AppUtilsKt.sumTaxAmounts(splits);
        if (splits.get(0).isNegative()) {
            totalTaxUnformatted = totalTaxUnformatted.negate();
        }
        String totalTaxForAccessibility = formatter.formatLocalizedAmount(totalTaxUnformatted,
                splits.get(0).currencyNumber);

        // The tax percentage base is the transaction's own tax amount, rounded by
        // roundToTransactionAmountDigits with 2 as the last argument and made absolute, or null
        // when the transaction has no tax amount.
        BigDecimal totalTaxForPercent = AppUtilsKt.sumTaxAmounts(splits);
        BigDecimal taxAmount = transaction.getTaxAmount();
        String formatTaxPercent = AppUtilsKt.formatPercentOf(totalTaxForPercent,
                taxAmount == null ? null : AppUtilsKt.roundToTransactionAmountDigits(taxAmount,
                        transaction, null, 2).abs());

        // Red when the splits exceed the transaction, gray while they fall short
        BigDecimal total = AppUtilsKt.sumAmounts(splits);
        int totalAmountColor;
        // Only the target is made absolute; the sum is compared as sumAmounts returns it. Example:
        // splits summing to 60 against a transaction amount of -100 compare 60 with 100, which
        // gives -1 and the gray color. A sum of 100 gives the TEXT_BUTTON branding color, and 120
        // gives red.
        if (total.compareTo(splits.get(0).transactionAmount.abs()) == 1) {
            totalAmountColor = brandingResources.resolveColor(R.color.error_red);
        } else if (total.compareTo(splits.get(0).transactionAmount.abs()) == -1) {
            totalAmountColor = brandingResources.resolveColor(R.color.submitted_gray);
        } else if (total.compareTo(splits.get(0).transactionAmount.abs()) == 0) {
            totalAmountColor = brandingResources.getColorValue(ColorKey.TEXT_BUTTON);
        } else {
            totalAmountColor = -1;
        }

        // Unlike the percent step, a missing transaction tax counts as zero here. Any positive
        // split tax sum then compares above it and gets the red color.
        BigDecimal taxAmount1 = transaction.getTaxAmount();
        BigDecimal orZero = taxAmount1 == null ? null : AppUtilsKt.roundToTransactionAmountDigits(taxAmount1,
                transaction, null, 2).abs();
        if (orZero == null) {
            orZero = BigDecimal.ZERO;
        }

        int totalTaxColor;
        BigDecimal total1 = AppUtilsKt.sumTaxAmounts(splits);
        if (total1.compareTo(orZero) == 1) {
            totalTaxColor = brandingResources.resolveColor(R.color.error_red);
        } else if (total1.compareTo(orZero) == -1) {
            totalTaxColor = brandingResources.resolveColor(R.color.submitted_gray);
        } else if (total1.compareTo(orZero) == 0) {
            totalTaxColor = brandingResources.getColorValue(ColorKey.TEXT_BUTTON);
        } else {
            totalTaxColor = -1;
        }

        // Typeface is BOLD both when the sum matches the target and when it exceeds it, and NORMAL
        // only on a shortfall. Example: a sum of 100 against an amount of 100 gives BOLD, while
        // 99.99 gives NORMAL.
        BigDecimal total2 = AppUtilsKt.sumAmounts(splits);
        int totalAmountTypeface;
        if (total2.compareTo(splits.get(0).transactionAmount.abs()) == 1) {
            totalAmountTypeface = Typeface.BOLD;
        } else if (total2.compareTo(splits.get(0).transactionAmount.abs()) == -1) {
            totalAmountTypeface = Typeface.NORMAL;
        } else if (total2.compareTo(splits.get(0).transactionAmount.abs()) == 0) {
            totalAmountTypeface = Typeface.BOLD;
        } else {
            totalAmountTypeface = -1;
        }

        // The same zero-defaulted, absolute, rounded tax target as the color step, recomputed from
        // the transaction.
        BigDecimal taxAmount2 = transaction.getTaxAmount();
        BigDecimal orZero1 = taxAmount2 == null ? null : AppUtilsKt.roundToTransactionAmountDigits(taxAmount2,
                transaction, null, 2).abs();
        if (orZero1 == null) {
            orZero1 = BigDecimal.ZERO;
        }
        int totalTaxTypeface;
        BigDecimal total3 = AppUtilsKt.sumTaxAmounts(splits);
        if (total3.compareTo(orZero1) == 1) {
            totalTaxTypeface = Typeface.BOLD;
        } else if (total3.compareTo(orZero1) == -1) {
            totalTaxTypeface = Typeface.NORMAL;
        } else if (total3.compareTo(orZero1) == 0) {
            totalTaxTypeface = Typeface.BOLD;
        } else {
            totalTaxTypeface = -1;
        }

        this.totalAmount = formatAmount;
        this.totalAmountForAccessibility = totalAmountForAccessibility;
        this.totalAmountPercent = totalAmountPercent;
        this.totalTax = formatTax;
        this.totalTaxForAccessibility = totalTaxForAccessibility;
        this.totalTaxPercent = formatTaxPercent;
        this.totalAmountColor = totalAmountColor;
        this.totalTaxColor = totalTaxColor;
        this.totalAmountTypeface = totalAmountTypeface;
        this.totalTaxTypeface = totalTaxTypeface;
    }

    /**
     * Returns the constant 13 for every instance, whatever the totals are.
     */
    @Override // app.model.field.TimestampedAmount
    public long getTimestampMillis() {
        return 13L;
    }

    /**
     * Also a fixed constant, independent of instance state.
     */
    @Override // app.model.field.TimestampedAmount
    public int getScale() {
        return 18;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SplitTotalsUiModel)) {
            return false;
        }
        SplitTotalsUiModel that = (SplitTotalsUiModel) other;
        // Strings are compared with Objects.equals, so two null fields count as equal. Colors and
        // typefaces are compared as plain ints, so all ten fields take part in equality.
        if (!Objects.equals(this.totalAmount, that.totalAmount) || !Objects.equals(this.totalAmountForAccessibility, that.totalAmountForAccessibility) || !Objects.equals(this.totalAmountPercent, that.totalAmountPercent) || !Objects.equals(this.totalTax, that.totalTax) || !Objects.equals(this.totalTaxForAccessibility, that.totalTaxForAccessibility) || !Objects.equals(this.totalTaxPercent, that.totalTaxPercent) || this.totalAmountColor != that.totalAmountColor) {
            return false;
        }
        if (this.totalTaxColor == that.totalTaxColor && this.totalAmountTypeface == that.totalAmountTypeface && this.totalTaxTypeface == that.totalTaxTypeface) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // totalAmount must be non-null, because its hashCode is called directly. The other fields
        // are folded in with multiplier 31, in the same order that equals checks them, so equal
        // instances hash alike.
        int result = this.totalAmount.hashCode() * 31;
        result = StringUtils2.accumulateHash(this.totalAmountForAccessibility, result, 31);
        result = StringUtils2.accumulateHash(this.totalAmountPercent, result, 31);
        result = StringUtils2.accumulateHash(this.totalTax, result, 31);
        result = StringUtils2.accumulateHash(this.totalTaxForAccessibility, result, 31);
        return (((StringUtils2.accumulateHash(this.totalTaxPercent, result, 31) + this.totalAmountColor) * 31 + this.totalTaxColor) * 31 + this.totalAmountTypeface) * 31 + this.totalTaxTypeface;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringUtils2.newBuilder("SplitTotalsUiModel(totalAmount=");
        // Fields appear in declaration order; the last int is appended by finishWithInt together
        // with the closing parenthesis.
        sb.append(this.totalAmount).append(", totalAmountForAccessibility=").append(this.totalAmountForAccessibility).append(", totalAmountPercent=").append(this.totalAmountPercent).append(", totalTax=").append(this.totalTax).append(", totalTaxForAccessibility=").append(this.totalTaxForAccessibility).append(", totalTaxPercent=").append(this.totalTaxPercent).append(", totalAmountColor=").append(this.totalAmountColor).append(", totalTaxColor=").append(this.totalTaxColor).append(", totalAmountTypeface=").append(this.totalAmountTypeface).append(", totalTaxTypeface=");
        return StringUtils2.finishWithInt(sb, this.totalTaxTypeface, ')');
    }
}

/*
 * Builds the tax-rate picker state for a transaction. The state is the text of the chosen rate,
 * one dropdown option per available rate with its selected flag, and the percent stored on the tax
 * itself. The Transaction constructor derives all three from transaction.taxRates and
 * transaction.tax, keeping options in list order. The no-argument constructor gives no selection,
 * an empty list and no percent.
 */
package app.transaction.detail.ui;

import app.bulkedit2.ClaimStatus;
import app.bulkedit2.Transaction;
import app.obronix.field.FieldDisplayFormat;
import app.format.LocaleNumbers;
import app.tax.Tax;
import app.tax.TaxRateDropdownValue;
import support.strings.StringUtils2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class TaxRateUiModel {
    public final String selectedTaxRate;
    public final List<TaxRateDropdownUiModel> taxRates;
    public final String taxRatePercent;

    public TaxRateUiModel() {
        List<TaxRateDropdownUiModel> emptyList = kotlin.collections.EmptyList.INSTANCE;
        this.selectedTaxRate = null;
        this.taxRates = emptyList;
        this.taxRatePercent = null;
    }

    public TaxRateUiModel(Transaction transaction) {
        FieldDisplayFormat fieldDisplayFormat = FieldDisplayFormat.VALUE_AND_DESCRIPTION;

        // Find the rate that the transaction's tax refers to
        Iterator<TaxRateDropdownValue> it = transaction.taxRates.iterator();
        TaxRateDropdownValue candidate;
        // The loop stops at the first rate whose id equals the tax's taxRateId, and leaves
        // candidate null when no rate matches. If transaction.tax is null, taxRateId stays null,
        // so a rate with a null id would still match.
        while (true) {
            boolean hasNext = it.hasNext();
            String taxRateId = null;
            if (!hasNext) {
                candidate = null;
                break;
            }
            candidate = it.next();
            String candidateId = candidate.id;
            Tax tax = transaction.tax;
            if (tax != null) {
                taxRateId = tax.taxRateId;
            }
            if (Objects.equals(candidateId, taxRateId)) {
                break;
            }
        }
        TaxRateDropdownValue taxRateDropdownValue = candidate;

        String selectedTaxRate;
        if (taxRateDropdownValue == null) {
            selectedTaxRate = null;
        } else if (transaction.status == ClaimStatus.APPROVED) {
            selectedTaxRate = FieldDisplayFormat.LOCKED_VALUE_AND_DESCRIPTION.format(LocaleNumbers.INSTANCE.formatPercent(taxRateDropdownValue.value), taxRateDropdownValue.description);
        } else {
            selectedTaxRate = fieldDisplayFormat.format(LocaleNumbers.INSTANCE.formatPercent(taxRateDropdownValue.value), taxRateDropdownValue.description);
        }

        List<TaxRateDropdownValue> list = transaction.taxRates;
        ArrayList<TaxRateDropdownUiModel> arrayList = new ArrayList<>(list.size());
        for (TaxRateDropdownValue taxRateDropdownValue2 : list) {
            Tax tax2 = transaction.tax;
            // selected uses the same id comparison as the search above. If several rates share the
            // matching id, each one is flagged, while selectedTaxRate shows only the first.
            boolean selected = Objects.equals(tax2 == null ? null : tax2.taxRateId, taxRateDropdownValue2.id);
            BigDecimal bigDecimal = taxRateDropdownValue2.value;
            String format = fieldDisplayFormat.format(LocaleNumbers.INSTANCE.formatPercent(bigDecimal), taxRateDropdownValue2.description);
            // A null formatted string becomes an empty one, so formattedText is never null for
            // these options.
            if (format == null) {
                format = "";
            }
            arrayList.add(new TaxRateDropdownUiModel(bigDecimal, format, selected, taxRateDropdownValue2.id));
        }

        // taxRatePercent comes from the tax's own taxRatePercent, not from the matched dropdown
        // entry, so it can be set even when no rate matches.
        String taxRatePercent = null;
        Tax tax3 = transaction.tax;
        if (tax3 != null) {
            BigDecimal percent = tax3.taxRatePercent;
            if (percent != null) {
                taxRatePercent = LocaleNumbers.INSTANCE.formatPercent(percent);
            }
        }

        this.selectedTaxRate = selectedTaxRate;
        this.taxRates = arrayList;
        this.taxRatePercent = taxRatePercent;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true. Otherwise all three fields must be equal, and the list
        // comparison relies on each option's equals.
        if (this != other) {
            if (!(other instanceof TaxRateUiModel)) {
                return false;
            }
            TaxRateUiModel that = (TaxRateUiModel) other;
            if (!Objects.equals(this.selectedTaxRate, that.selectedTaxRate)) {
                return false;
            }
            if (!Objects.equals(this.taxRates, that.taxRates)) {
                return false;
            }
            if (!Objects.equals(this.taxRatePercent, that.taxRatePercent)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // selectedTaxRate and taxRatePercent add 0 when null. taxRates is hashed directly, and
        // both constructors keep it non-null.
        int i;
        int i2 = 0;
        if (this.selectedTaxRate == null) {
            i = 0;
        } else {
            i = this.selectedTaxRate.hashCode();
        }

        int i3 = i * 31;
        int hashCode = this.taxRates.hashCode();

        String str = this.taxRatePercent;
        if (str != null) {
            i2 = str.hashCode();
        }

        return ((i3 + hashCode) * 31) + i2;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringUtils2.newBuilder("TaxRateUiModel(selectedTaxRate=");
        builder.append((Object) this.selectedTaxRate);
        builder.append(", taxRates=");
        builder.append(this.taxRates);
        builder.append(", taxRatePercent=");
        return StringUtils2.finishWithString(builder, this.taxRatePercent, ')');
    }
}

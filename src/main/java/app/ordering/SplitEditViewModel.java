/*
 * Builds the ordered list of UI rows for editing one split of a transaction and passes it to the
 * items holder. The constructor points both originalSplit and editedSplit at the same split.
 * buildItems takes every displayed value from editedSplit, but takes the approval status that
 * picks read-only or editable rows from originalSplit. validateDescription records inline errors
 * into analyticsReporter, and buildItems reads that collection for the error summary and the
 * description error, so validation has to run before buildItems for errors to appear.
 * copyEditedSplit hands out a copy of the current edit.
 */
package app.ordering;

import com.sylatix.smartdata.R;
import androidx.lifecycle.ViewModel;
import kotlin.text.StringsKt;
import app.analytics.AnalyticsTracker;
import app.currency.CurrencyFormatter;
import app.bulkedit2.ClaimStatus;
import app.obronix.field.ObroNixField;
import app.obronix.field.FieldType;
import app.split.Split;
import app.datastore.PreferenceStore;
import app.format.LocaleNumbers;
import app.format.StringResources;
import app.splitdetail.uimodel.SplitAmountSectionUiModel;
import app.splitdetail.uimodel.SplitTextUiModel;
import app.transaction.detail.ui.ObroNixDateFieldUiModel;
import app.transaction.detail.ui.ObroNixDisplayFieldUiModel;
import app.transaction.detail.ui.ObroNixNumericFieldUiModel;
import app.transaction.detail.ui.ObroNixTextFieldUiModel;
import app.transaction.detail.ui.DeleteButtonUiModel;
import app.transaction.detail.ui.DetailLineUiModel;
import app.transaction.detail.ui.ErrorSummaryUiModel;
import app.transaction.detail.ui.ToggleUiModel;
import app.ui.validation.SimpleInlineErrors;
import app.ui.validation.ValidationError;
import app.dialog.ButtonState;
import app.model.field.AmountFieldUiModel;
import app.model.field.TimestampedAmount;

import j.p.b0_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * View model state for one split: buildItems reads the flags showSummary and isReadOnly on every
 * call, so a change to either shows up only after buildItems runs again.
 */
public final class SplitEditViewModel extends ViewModel {
    public final Map<String, String> analyticsProperties;
    /**
     * Receives a freshly built row list each time buildItems runs; rows are never patched in
     * place.
     */
    public final b0_2<List<TimestampedAmount>> items;
    /**
     * Starts as the same reference as originalSplit; replacing it and calling buildItems again
     * shows the edited values.
     */
    public Split editedSplit;
    public final AnalyticsTracker analyticsProvider;
    public final PreferenceStore datastore;
    public final StringResources stringResources;
    public final int splitIndex;
    /**
     * Total number of splits; buildItems offers the remove button only when this is above 2.
     */
    public final int splitCount;
    public final b0_2<Boolean> saveEnabled;
    public final b0_2<Boolean> validState;

    public final b0_2<String> errorMessage;

    /**
     * Inline validation errors keyed by field id such as "description_field"; created empty per
     * view model.
     */
    public final SimpleInlineErrors analyticsReporter;

    /**
     * Its transactionStatus decides the layout: APPROVED gives read-only detail lines and no
     * remove button.
     */
    public final Split originalSplit;

    /**
     * Only matters when both required and optional fields exist: optional fields are listed only
     * while this is true, and the toggle row shows its value.
     */
    public boolean showSummary;

    public boolean isSaving;
    public boolean isReadOnly;

    public SplitEditViewModel(Split split, int splitIndex, int splitCount,
                              Map<String, String> transactionAnalyticsProperties, PreferenceStore datastore,
                              StringResources stringResources,
                              AnalyticsTracker analyticsProvider) {
        super();
        this.splitIndex = splitIndex;
        this.splitCount = splitCount;
        this.analyticsProperties = transactionAnalyticsProperties;
        this.datastore = datastore;
        this.stringResources = stringResources;
        this.analyticsProvider = analyticsProvider;
        this.analyticsReporter = new SimpleInlineErrors();
        this.originalSplit = split;
        this.editedSplit = split;
        this.validState = new b0_2<Boolean>();
        this.items = new b0_2<List<TimestampedAmount>>();
        this.saveEnabled = new b0_2<Boolean>();
        this.errorMessage = new b0_2<String>();
    }

    /**
     * Returns true when the description is blank; when {@code z} is set, the inline error is recorded.
     */
    public final boolean validateDescription(boolean z) {
        // Despite the variable name, the result is true for a blank description, e.g. "   ". With
        // z false this only checks and records nothing.
        boolean valid;
        String str = this.editedSplit.description;
        if (StringsKt.isBlank(str)) {
            if (z) {
                // The message is stored under "description_field", the same key buildItems uses to
                // show the error under the editable description field.
                this.analyticsReporter.putError("description_field", this.stringResources.getString(R.string.split_description_required), ValidationError.DESCRIPTION_REQUIRED_BUT_EMPTY);
            }
            valid = true;
        } else {
            valid = false;
        }
        return valid;
    }

    public final void buildItems() {
        // Rows are added in a fixed order: error summary, description, amount section, ObroNix
        // fields, then the optional remove button.
        ArrayList arrayList = new ArrayList();
        List<String> errorMessages = this.analyticsReporter.getErrorMessages();
        // The summary row is added even when there are no error messages.
        arrayList.add(new ErrorSummaryUiModel(errorMessages));
        ClaimStatus status = this.originalSplit.transactionStatus;
        Object itemUiModel3;
        // An approved split shows its description as a read-only detail line; otherwise it gets an
        // editable text row, with a null description shown as "".
        if (status == ClaimStatus.APPROVED) {
            String formattedString = this.stringResources.getString(R.string.split_description_label);
            String description = this.editedSplit.description;
            itemUiModel3 = new DetailLineUiModel("10", formattedString, description, null, null, 16);
        } else {
            String description = this.editedSplit.description;
            itemUiModel3 = new SplitTextUiModel(description == null ? "" : description, this.analyticsReporter.getErrorMessage("description_field"));
        }

        arrayList.add(itemUiModel3);
        CurrencyFormatter currencyFormatter = CurrencyFormatter.instance;
        // The amount is shown unsigned; the sign travels separately as a flag, e.g.
        // transactionAmount -50 sets it to true.
        BigDecimal bigDecimal = this.editedSplit.amountAbs.abs();
        String formatAmount = currencyFormatter.formatAmount(bigDecimal, this.editedSplit.currencyNumber, false);
        Split split = this.editedSplit;
        AmountFieldUiModel amountField = new AmountFieldUiModel(formatAmount, split.currencyNumber, split.transactionAmount.compareTo(BigDecimal.ZERO) < 0, false, false, 0, 48);
        BigDecimal percent = this.editedSplit.getTaxPercentage().abs();
        String formattedPercent = LocaleNumbers.INSTANCE.formatDecimal(percent);
        AmountFieldUiModel percentField = new AmountFieldUiModel(formattedPercent, null, false, false, false, 2, 18);
        BigDecimal taxAbs = this.editedSplit.taxAbs;
        String formattedTax;
        // A null tax, or a formatter result of null, both end up as an empty field.
        if (taxAbs != null) {
            formattedTax = currencyFormatter.formatAmount(taxAbs.abs(), this.editedSplit.currencyNumber, false);
            if (formattedTax == null) {
                formattedTax = "";
            }
        } else {
            formattedTax = "";
        }
        Split split2 = this.editedSplit;
        String taxCurrency = split2.currencyNumber;
        boolean taxNegative = split2.transactionAmount.compareTo(BigDecimal.ZERO) < 0;
        // Tax stays editable when the preference allows it, or when the split already carries a
        // transactionTax.
        boolean taxFlag = this.datastore.isTaxEditingAllowed() || this.editedSplit.transactionTax != null;
        AmountFieldUiModel taxField = new AmountFieldUiModel(formattedTax, taxCurrency, taxNegative, false, taxFlag, 0, 32);
        // A zero amount excluding tax shows "--" and has no localized text (null); any other value
        // is formatted with its currency symbol.
        String amountExcludingTax = this.editedSplit.getAmountExcludingTax().compareTo(BigDecimal.ZERO) == 0 ? "--" : currencyFormatter.formatAmountWithSymbol(this.editedSplit.getAmountExcludingTax(), this.editedSplit.currencyNumber);
        String localizedAmountExcludingTax = this.editedSplit.getAmountExcludingTax().compareTo(BigDecimal.ZERO) == 0 ? null : currencyFormatter.formatLocalizedAmount(this.editedSplit.getAmountExcludingTax(), this.editedSplit.currencyNumber);
        BigDecimal signedAmount;
        // Signed display value: amountAbs 20 on a negative split gives -20; otherwise the absolute
        // value is used.
        if (this.editedSplit.isNegative()) {
            signedAmount = this.editedSplit.amountAbs.negate();
        } else {
            signedAmount = this.editedSplit.amountAbs.abs();
        }
        String formattedSignedAmount = currencyFormatter.formatAmountWithSymbol(signedAmount, this.editedSplit.currencyNumber);

        // Remaining amounts are shown with the sign of the transaction.
        BigDecimal remainingAmount = this.editedSplit.getRemainingAmount();
        // The same remaining amount is formatted twice: once through formatAmount with the flag
        // true, once through formatLocalizedAmount, e.g. 5 remaining on a negative split shows -5
        // in both.
        if (this.editedSplit.isNegative()) {
            remainingAmount = remainingAmount.negate();
        }
        String remainingAmountText = this.stringResources.getFormattedString(R.string.split_remaining_amount, new String[]{currencyFormatter.formatAmount(remainingAmount, this.editedSplit.currencyNumber, true)});
        BigDecimal localizedRemainingAmount = this.editedSplit.getRemainingAmount();
        if (this.editedSplit.isNegative()) {
            localizedRemainingAmount = localizedRemainingAmount.negate();
        }
        String localizedRemainingAmountText = this.stringResources.getFormattedString(R.string.split_remaining_amount, new String[]{currencyFormatter.formatLocalizedAmount(localizedRemainingAmount, this.editedSplit.currencyNumber)});
        BigDecimal remainingTax = this.editedSplit.getRemainingTax();
        // The sign flip is applied only to a non-null value, then null falls back to zero, so a
        // missing remaining tax shows as 0.
        if (remainingTax != null && this.editedSplit.isNegative()) {
            remainingTax = remainingTax.negate();
        }
        if (remainingTax == null) {
            remainingTax = BigDecimal.ZERO;
        }
        String remainingTaxText = this.stringResources.getFormattedString(R.string.split_remaining_tax, new String[]{currencyFormatter.formatAmount(remainingTax, this.editedSplit.currencyNumber, true)});
        BigDecimal localizedRemainingTax = this.editedSplit.getRemainingTax();
        if (localizedRemainingTax != null && this.editedSplit.isNegative()) {
            localizedRemainingTax = localizedRemainingTax.negate();
        }
        if (localizedRemainingTax == null) {
            localizedRemainingTax = BigDecimal.ZERO;
        }
        String localizedRemainingTaxText = this.stringResources.getFormattedString(R.string.split_remaining_tax, new String[]{currencyFormatter.formatLocalizedAmount(localizedRemainingTax, this.editedSplit.currencyNumber)});
        // Unknown currency numbers fall back to "$" as the symbol.
        String currencySymbol = currencyFormatter.isKnownCurrency(this.editedSplit.currencyNumber) ? currencyFormatter.getCurrencySymbol(this.editedSplit.currencyNumber) : "$";
        boolean readOnly = this.isReadOnly;
        boolean obroNixEnabled = this.datastore.isObroNixEnabled();
        boolean approved = this.originalSplit.transactionStatus == ClaimStatus.APPROVED;
        SplitAmountSectionUiModel splitAmountSectionUiModel = new SplitAmountSectionUiModel(amountField, percentField, remainingAmountText, localizedRemainingAmountText, remainingTaxText, localizedRemainingTaxText, currencySymbol, taxField, amountExcludingTax, localizedAmountExcludingTax, formattedSignedAmount, readOnly, null, null, approved, obroNixEnabled, 12288);
        arrayList.add(splitAmountSectionUiModel);
        FieldType fieldType = FieldType.ALPHANUMERIC;
        FieldType fieldType2 = FieldType.NUMERIC;
        // Collects the field rows; they reach the final list only when ObroNix is enabled.
        ArrayList obroNixItems = new ArrayList();
        Iterable obroNixFields = this.editedSplit.obroNixFields;
        ArrayList arrayList2 = new ArrayList();
        // Required fields are filtered out first and then sorted with SortKeyComparator.
        for (Object obj : obroNixFields) {
            if (((ObroNixField) obj).getRequired()) {
                arrayList2.add(obj);
            }
        }
        List sortedRequiredFields = CollectionsKt.sortedWith(arrayList2, new SortKeyComparator());
        // Index of the last required text or numeric field.
        ListIterator listIterator = sortedRequiredFields.listIterator(sortedRequiredFields.size());
        int i;
        while (true) {
            if (!listIterator.hasPrevious()) {
                i = -1;
                break;
            }
            ObroNixField obroNixField = (ObroNixField) listIterator.previous();
            if (obroNixField.getRequired() && ((obroNixField.getFieldType() == fieldType2) || obroNixField.getFieldType() == fieldType)) {
                i = listIterator.nextIndex();
                break;
            }
        }

        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedRequiredFields, 10));
        Iterator it = sortedRequiredFields.iterator();
        int i2 = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i8 = i2 + 1;
            // The index only goes negative after int overflow, in which case the helper throws.
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            ObroNixField obroNixField = (ObroNixField) next;
            Object creationExtras;

            // Text and numeric rows learn whether they are the last input field (i2 == i); date
            // and display rows take no such flag.
            switch (obroNixField.getFieldType().ordinal()) {
                case 0:
                    creationExtras = new ObroNixTextFieldUiModel(obroNixField, i2 == i, null);
                    break;
                case 1:
                    creationExtras = new ObroNixNumericFieldUiModel(obroNixField, i2 == i, null);
                    break;
                case 2:
                    creationExtras = new ObroNixDateFieldUiModel(obroNixField, null);
                    break;
                case 3:
                    creationExtras = new ObroNixDisplayFieldUiModel(obroNixField, null);
                    break;
                default:
                    // A field type with any other ordinal aborts the build with an exception.
                    throw new kotlin.NoWhenBranchMatchedException();
            }

            arrayList3.add(creationExtras);
            i2 = i8;
        }
        Iterable obroNixFields2 = this.editedSplit.obroNixFields;
        ArrayList arrayList4 = new ArrayList();
        for (Object obj2 : obroNixFields2) {
            if (!((ObroNixField) obj2).getRequired()) {
                arrayList4.add(obj2);
            }
        }
        // Optional fields are sorted with OrderComparator, a different comparator from the one
        // used for the required list.
        List sortedOptionalFields = CollectionsKt.sortedWith(arrayList4, new OrderComparator());
        // Index of the last optional text or numeric field.
        ListIterator listIterator2 = sortedOptionalFields.listIterator(sortedOptionalFields.size());
        int i3;
        while (true) {
            if (!listIterator2.hasPrevious()) {
                i3 = -1;
                break;
            }
            ObroNixField obroNixField2 = (ObroNixField) listIterator2.previous();
            if (!obroNixField2.getRequired() && ((obroNixField2.getFieldType() == fieldType2) || obroNixField2.getFieldType() == fieldType)) {
                i3 = listIterator2.nextIndex();
                break;
            }
        }
        ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedOptionalFields, 10));
        Iterator it2 = sortedOptionalFields.iterator();
        int i9 = 0;
        while (it2.hasNext()) {
            Object next2 = it2.next();
            int i11 = i9 + 1;
            if (i9 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            ObroNixField obroNixField2 = (ObroNixField) next2;
            Object creationExtras1;
            switch (obroNixField2.getFieldType().ordinal()) {
                case 0:
                    creationExtras1 = new ObroNixTextFieldUiModel(obroNixField2, i9 == i3, null);
                    break;
                case 1:
                    creationExtras1 = new ObroNixNumericFieldUiModel(obroNixField2, i9 == i3, null);
                    break;
                case 2:
                    creationExtras1 = new ObroNixDateFieldUiModel(obroNixField2, null);
                    break;
                case 3:
                    creationExtras1 = new ObroNixDisplayFieldUiModel(obroNixField2, null);
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }

            arrayList6.add(creationExtras1);
            i9 = i11;
        }
        boolean z;
        // True only when both lists have at least one row, e.g. 2 required and 0 optional gives
        // false.
        if (!arrayList3.isEmpty() && !arrayList6.isEmpty()) {
            z = true;
        } else {
            z = false;
        }
        // With ObroNix disabled no field rows are added at all.
        if (this.datastore.isObroNixEnabled()) {
            Split split3 = this.originalSplit;
            if (split3.transactionStatus != ClaimStatus.APPROVED) {
                obroNixItems.addAll(arrayList3);
                // The toggle only appears when there are both required and optional fields.
                if (z) {
                    obroNixItems.add(new ToggleUiModel(this.showSummary));
                }
                // Without a toggle the optional rows are always listed; with one, they are listed
                // only while showSummary is true.
                if (!z || this.showSummary) {
                    obroNixItems.addAll(arrayList6);
                }
            } else {
                // For an approved split, all fields, required and optional alike, are re-sorted
                // with RankComparator and shown as read-only detail lines; the editable rows built
                // above are discarded.
                Iterable sortedFields = CollectionsKt.sortedWith(split3.obroNixFields, new RankComparator());
                arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedFields, 10));
                for (ObroNixField obroNixField3 : (Iterable<ObroNixField>) sortedFields) {
                    DetailLineUiModel detailLineUiModel = new DetailLineUiModel(obroNixField3.getId(), obroNixField3.getName(), obroNixField3.getValue(), obroNixField3.getValueDescription(), null, 16);
                    arrayList6.add(detailLineUiModel);
                }
                obroNixItems.addAll(arrayList6);
            }
        }
        arrayList.addAll(obroNixItems);
        // The remove button needs more than two splits and a split that is not approved, e.g.
        // splitCount 2 gives no button.
        DeleteButtonUiModel deleteButtonUiModel = this.splitCount > 2 && this.originalSplit.transactionStatus != ClaimStatus.APPROVED ? new DeleteButtonUiModel(R.string.split_remove_button, ButtonState.ENABLED) : null;
        if (deleteButtonUiModel != null) {
            arrayList.add(deleteButtonUiModel);
        }
        // The complete list is handed to items in one call, replacing the previous rows.
        this.items.k(arrayList);
    }

    /**
     * Returns a new Split made by Kotlin's generated copy helper from editedSplit, rather than the
     * live editedSplit reference.
     */
    public final Split copyEditedSplit() {
        return Split.copy$default(this.editedSplit, null, null, null, null, null, null, null, null, null, null, null, 2047);
    }
}

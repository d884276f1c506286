/*
 * Holds the state of a transaction detail screen and turns it into items, an ordered list of rows,
 * once inside the constructor. The constructor picks one of three outputs: an error card, a
 * loading skeleton, or the full content. The full content is the type row, the justification, tax,
 * and then either splits with their button and totals or the detail field groups; when the
 * transaction is locked, read-only variants are used. Every field is final, so a new screen state
 * means a new instance, usually built by copy$default, which runs the layout again. equals,
 * hashCode and toString cover the eighteen inputs and leave items out.
 */
package app.transaction.detail.ui;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.ButtonState;
import app.model.field.TimestampedAmount;
import app.ui.validation.LoadError;
import java.util.ArrayList;
import java.util.List;

public final class TransactionDetailUiModel {
    /**
     * Stored, compared and printed, but the constructor never places it in items.
     */
    public final RejectionNoteUiModel rejectionNote;
    public final TransactionTypeUiModel transactionType;
    public final TaxFieldUiModel tax;
    /**
     * Read-only tax line that replaces tax when locked. It must be non-null whenever tax is
     * present, the transaction is locked, and the field is required or editable; otherwise the
     * constructor fails.
     */
    public final DetailLineUiModel lockedTax;
    public final BusinessJustificationFieldUiModel businessJustification;
    /**
     * Replaces businessJustification in items when locked, so it must be non-null whenever
     * businessJustification is non-null and the transaction is locked.
     */
    public final DetailLineUiModel lockedBusinessJustification;
    /**
     * First rows of the non-split layout. When this list is non-empty it also brings in the toggle
     * that hides or shows optionalDetailFields.
     */
    public final List<TimestampedAmount> obroNixFields;
    /**
     * Shown when expanded, or in every case when obroNixFields is empty, because then there is no
     * toggle.
     */
    public final List<TimestampedAmount> optionalDetailFields;
    /**
     * Added last, and only when the transaction is locked and splits are off.
     */
    public final List<TimestampedAmount> lockedFields;
    public final List<SplitListItemUiModel> splits;
    /**
     * The only list the constructor doesn't null-check, so it may be null; it is never added to
     * items.
     */
    public final List<String> inlineErrorList;
    /**
     * Takes effect only when loadError is null; then items holds just a skeleton row.
     */
    public final boolean isLoading;
    public final boolean isOptionalDetailsExpanded;
    public final SplitTotalsUiModel splitTotalsSection;
    public final boolean isUsingSplits;
    /**
     * Kept as a field only; it sets no row in items.
     */
    public final ButtonState deleteButtonState;
    public final boolean isTransactionLocked;
    /**
     * A non-null value outranks everything else: items becomes one error card, even when isLoading
     * is true.
     */
    public final LoadError loadError;
    /**
     * Derived in the constructor from the other inputs; equals and hashCode don't compare it and
     * toString doesn't print it.
     */
    public final List<TimestampedAmount> items;

    /**
     * Null-checks the four lists read below and deleteButtonState, then stores every input as
     * given, with the lists not copied, and then lays out items. The wildcard lists are cast so
     * they can be kept as List<TimestampedAmount>.
     */
    public TransactionDetailUiModel(RejectionNoteUiModel rejectionNoteUiModel, TransactionTypeUiModel transactionTypeUiModel, TaxFieldUiModel taxFieldUiModel, DetailLineUiModel lockedTax, BusinessJustificationFieldUiModel businessJustificationUiModel, DetailLineUiModel lockedBusinessJustification, List<? extends TimestampedAmount> obroNixFields, List<? extends TimestampedAmount> optionalDetailFields, List<? extends TimestampedAmount> lockedFields, List<SplitListItemUiModel> splits, List<String> errors, boolean isLoading, boolean isOptionalDetailsExpanded, SplitTotalsUiModel splitTotalsUiModel, boolean isUsingSplits, ButtonState deleteButtonState, boolean isTransactionLocked, LoadError loadError) {
        TimestampedAmount justificationItem;
        Intrinsics.checkNotNullParameter(obroNixFields, "obroNixFields");
        Intrinsics.checkNotNullParameter(optionalDetailFields, "optionalDetailFields");
        Intrinsics.checkNotNullParameter(lockedFields, "lockedFields");
        Intrinsics.checkNotNullParameter(splits, "splits");
        Intrinsics.checkNotNullParameter(deleteButtonState, "deleteButtonState");
        this.rejectionNote = rejectionNoteUiModel;
        this.transactionType = transactionTypeUiModel;
        this.tax = taxFieldUiModel;
        this.lockedTax = lockedTax;
        this.businessJustification = businessJustificationUiModel;
        this.lockedBusinessJustification = lockedBusinessJustification;
        this.obroNixFields = (List<TimestampedAmount>) obroNixFields;
        this.optionalDetailFields = (List<TimestampedAmount>) optionalDetailFields;
        this.lockedFields = (List<TimestampedAmount>) lockedFields;
        this.splits = splits;
        this.inlineErrorList = errors;
        this.isLoading = isLoading;
        this.isOptionalDetailsExpanded = isOptionalDetailsExpanded;
        this.splitTotalsSection = splitTotalsUiModel;
        this.isUsingSplits = isUsingSplits;
        this.deleteButtonState = deleteButtonState;
        this.isTransactionLocked = isTransactionLocked;
        this.loadError = loadError;
        // Rows are appended in display order. The condition below decides between a single
        // placeholder row and the full layout.
        List<TimestampedAmount> items = new ArrayList();
        // A load error shows only the error card, loading shows only the skeleton
        if ((loadError == null ? true : !items.add(new TransactionDetailErrorCardUiModel(loadError))) && (loadError == null && isLoading ? !items.add(new TransactionDetailSkeletonUiModel(true)) : true)) {
            // When the type row is present, it always leads the content.
            if (transactionTypeUiModel != null) {
                items.add(transactionTypeUiModel);
            }
            if (businessJustificationUiModel != null) {
                // When locked, the read-only line replaces the editable field; checkNotNull fails
                // at once if the caller passed null for it.
                if (isTransactionLocked) {
                    Intrinsics.checkNotNull(lockedBusinessJustification);
                    justificationItem = lockedBusinessJustification;
                } else {
                    justificationItem = businessJustificationUiModel;
                }
                items.add(justificationItem);
            }
            // Unlocked: the editable tax field is always shown. Locked: the read-only line is
            // shown only if the field is required or editable; otherwise there is no tax row at
            // all.
            if (taxFieldUiModel != null) {
                if (!isTransactionLocked) {
                    items.add(taxFieldUiModel);
                } else if (taxFieldUiModel.required || taxFieldUiModel.editable) {
                    Intrinsics.checkNotNull(lockedTax);
                    items.add(lockedTax);
                }
            }
            // splitsShown always ends up equal to isUsingSplits. It switches the layout between
            // splits and the field groups, and the two never appear together.
            boolean splitsShown;
            if (!isUsingSplits) {
                splitsShown = false;
            } else {
                items.addAll(splits);
                if (!isTransactionLocked) {
                    // Example: 249 splits give ENABLED, while 250 or more give DISABLED. A locked
                    // transaction gets neither this button nor the totals row.
                    items.add(new AddSplitButtonUiModel(splits.size() >= 250 ? ButtonState.DISABLED : ButtonState.ENABLED));
                    if (splitTotalsUiModel != null) {
                        items.add(splitTotalsUiModel);
                    }
                }
                splitsShown = true;
            }
            // Field groups are added only when splits are off, in this order: obroNixFields,
            // toggle, optional fields, locked fields.
            if (!splitsShown) {
                if (!obroNixFields.isEmpty()) {
                    items.addAll(obroNixFields);
                }
                // Example: obroNixFields is empty and optionalDetailFields has two rows,
                // collapsed. No toggle is added, and both rows still appear because the second
                // condition below accepts an empty obroNixFields.
                if (!optionalDetailFields.isEmpty()) {
                    if (!obroNixFields.isEmpty()) {
                        // The toggle carries the current expanded state, so it can show the
                        // matching state.
                        items.add(new ToggleUiModel(isOptionalDetailsExpanded));
                    }
                    if (isOptionalDetailsExpanded || obroNixFields.isEmpty()) {
                        items.addAll(optionalDetailFields);
                    }
                }
                // When unlocked, lockedFields is ignored even if it is non-empty.
                if (!lockedFields.isEmpty() && isTransactionLocked) {
                    items.addAll(lockedFields);
                }
            }
        }
        this.items = items;
    }

    /**
     * 262143 has all 18 mask bits set (1 through 131072), so every argument takes its default:
     * nulls, empty lists, false flags and an INVISIBLE delete button. With nothing present and no
     * splits, the resulting items is empty.
     */
    public TransactionDetailUiModel() {
        this(null, null, null, null, null, null, null, null, null, null, null, false, false, null, false, null, false, null, 262143);
    }

    /**
     * Bits follow parameter order, from 1 for rejectionNote to 131072 for loadError. Here a set
     * bit keeps this instance's value, the reverse of the mask constructor. Example: to change
     * only isLoading, pass 262143 - 2048 = 260095, which keeps every other field.
     */
    public static TransactionDetailUiModel copy$default(TransactionDetailUiModel transactionDetailUiModel, RejectionNoteUiModel rejectionNoteUiModel, TransactionTypeUiModel transactionTypeUiModel, TaxFieldUiModel taxFieldUiModel, DetailLineUiModel lockedTax, BusinessJustificationFieldUiModel businessJustificationFieldUiModel, DetailLineUiModel lockedBusinessJustification, List obroNixFields, List optionalDetailFields, List lockedFields, List splits, List inlineErrorList, boolean isLoading, boolean isOptionalDetailsExpanded, SplitTotalsUiModel splitTotalsUiModel, boolean isUsingSplits, ButtonState buttonState, boolean isTransactionLocked, LoadError loadError, int mask) {
        RejectionNoteUiModel newRejectionNote = (mask & 1) != 0 ? transactionDetailUiModel.rejectionNote : rejectionNoteUiModel;
        TransactionTypeUiModel newTransactionType = (mask & 2) != 0 ? transactionDetailUiModel.transactionType : transactionTypeUiModel;
        TaxFieldUiModel newTax = (mask & 4) != 0 ? transactionDetailUiModel.tax : taxFieldUiModel;
        DetailLineUiModel newLockedTax = (mask & 8) != 0 ? transactionDetailUiModel.lockedTax : lockedTax;
        BusinessJustificationFieldUiModel newBusinessJustification = (mask & 16) != 0 ? transactionDetailUiModel.businessJustification : businessJustificationFieldUiModel;
        DetailLineUiModel newLockedBusinessJustification = (mask & 32) != 0 ? transactionDetailUiModel.lockedBusinessJustification : lockedBusinessJustification;
        List newObroNixFields;
        if ((mask & 64) != 0) {
            newObroNixFields = transactionDetailUiModel.obroNixFields;
        } else {
            newObroNixFields = obroNixFields;
        }
        List newOptionalDetailFields;
        if ((mask & 128) != 0) {
            newOptionalDetailFields = transactionDetailUiModel.optionalDetailFields;
        } else {
            newOptionalDetailFields = optionalDetailFields;
        }
        List newLockedFields = lockedFields;
        if ((mask & 256) != 0) {
            newLockedFields = transactionDetailUiModel.lockedFields;
        }
        List newSplits;
        if ((mask & 512) != 0) {
            newSplits = transactionDetailUiModel.splits;
        } else {
            newSplits = splits;
        }
        List newInlineErrorList = (mask & 1024) != 0 ? transactionDetailUiModel.inlineErrorList : inlineErrorList;
        boolean newIsLoading = (mask & 2048) != 0 ? transactionDetailUiModel.isLoading : isLoading;
        boolean newIsOptionalDetailsExpanded = (mask & 4096) != 0 ? transactionDetailUiModel.isOptionalDetailsExpanded : isOptionalDetailsExpanded;
        SplitTotalsUiModel newSplitTotalsSection = (mask & 8192) != 0 ? transactionDetailUiModel.splitTotalsSection : splitTotalsUiModel;
        boolean newIsUsingSplits = (mask & 16384) != 0 ? transactionDetailUiModel.isUsingSplits : isUsingSplits;
        ButtonState newDeleteButtonState;
        if ((mask & 32768) != 0) {
            newDeleteButtonState = transactionDetailUiModel.deleteButtonState;
        } else {
            newDeleteButtonState = buttonState;
        }
        boolean newIsTransactionLocked = (mask & 65536) != 0 ? transactionDetailUiModel.isTransactionLocked : isTransactionLocked;
        LoadError newLoadError = (mask & 131072) != 0 ? transactionDetailUiModel.loadError : loadError;
        Intrinsics.checkNotNullParameter(newObroNixFields, "obroNixFields");
        Intrinsics.checkNotNullParameter(newOptionalDetailFields, "optionalDetailFields");
        Intrinsics.checkNotNullParameter(newLockedFields, "lockedFields");
        Intrinsics.checkNotNullParameter(newSplits, "splits");
        Intrinsics.checkNotNullParameter(newDeleteButtonState, "deleteButtonState");
        // Building a new instance runs the layout again, so the copy's items matches its new
        // inputs.
        return new TransactionDetailUiModel(newRejectionNote, newTransactionType, newTax, newLockedTax, newBusinessJustification, newLockedBusinessJustification, newObroNixFields, newOptionalDetailFields, newLockedFields, newSplits, newInlineErrorList, newIsLoading, newIsOptionalDetailsExpanded, newSplitTotalsSection, newIsUsingSplits, newDeleteButtonState, newIsTransactionLocked, newLoadError);
    }

    /**
     * Compares the eighteen inputs, with deleteButtonState compared by reference. items is skipped
     * because it is computed from these fields.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionDetailUiModel)) {
            return false;
        }
        TransactionDetailUiModel transactionDetailUiModel = (TransactionDetailUiModel) obj;
        return Intrinsics.areEqual(this.rejectionNote, transactionDetailUiModel.rejectionNote) && Intrinsics.areEqual(this.transactionType, transactionDetailUiModel.transactionType) && Intrinsics.areEqual(this.tax, transactionDetailUiModel.tax) && Intrinsics.areEqual(this.lockedTax, transactionDetailUiModel.lockedTax) && Intrinsics.areEqual(this.businessJustification, transactionDetailUiModel.businessJustification) && Intrinsics.areEqual(this.lockedBusinessJustification, transactionDetailUiModel.lockedBusinessJustification) && Intrinsics.areEqual(this.obroNixFields, transactionDetailUiModel.obroNixFields) && Intrinsics.areEqual(this.optionalDetailFields, transactionDetailUiModel.optionalDetailFields) && Intrinsics.areEqual(this.lockedFields, transactionDetailUiModel.lockedFields) && Intrinsics.areEqual(this.splits, transactionDetailUiModel.splits) && Intrinsics.areEqual(this.inlineErrorList, transactionDetailUiModel.inlineErrorList) && this.isLoading == transactionDetailUiModel.isLoading && this.isOptionalDetailsExpanded == transactionDetailUiModel.isOptionalDetailsExpanded && Intrinsics.areEqual(this.splitTotalsSection, transactionDetailUiModel.splitTotalsSection) && this.isUsingSplits == transactionDetailUiModel.isUsingSplits && this.deleteButtonState == transactionDetailUiModel.deleteButtonState && this.isTransactionLocked == transactionDetailUiModel.isTransactionLocked && Intrinsics.areEqual(this.loadError, transactionDetailUiModel.loadError);
    }

    /**
     * Combines the same fields in the same order as equals, with a factor of 31 at each step.
     * Nullable fields count as 0 when null and booleans as 1 or 0. The lists and deleteButtonState
     * are hashed directly because the constructor rejects null for them.
     */
    public int hashCode() {
        RejectionNoteUiModel rejectionNoteUiModel = this.rejectionNote;
        int hashCode = (rejectionNoteUiModel != null ? rejectionNoteUiModel.hashCode() : 0) * 31;
        TransactionTypeUiModel transactionTypeUiModel = this.transactionType;
        hashCode = (hashCode + (transactionTypeUiModel != null ? transactionTypeUiModel.hashCode() : 0)) * 31;
        TaxFieldUiModel taxFieldUiModel = this.tax;
        hashCode = (hashCode + (taxFieldUiModel != null ? taxFieldUiModel.hashCode() : 0)) * 31;
        DetailLineUiModel lockedTax = this.lockedTax;
        hashCode = (hashCode + (lockedTax != null ? lockedTax.hashCode() : 0)) * 31;
        BusinessJustificationFieldUiModel businessJustificationUiModel = this.businessJustification;
        hashCode = (hashCode + (businessJustificationUiModel != null ? businessJustificationUiModel.hashCode() : 0)) * 31;
        DetailLineUiModel lockedBusinessJustification = this.lockedBusinessJustification;
        hashCode = (((((((((hashCode + (lockedBusinessJustification != null ? lockedBusinessJustification.hashCode() : 0)) * 31) + this.obroNixFields.hashCode()) * 31) + this.optionalDetailFields.hashCode()) * 31) + this.lockedFields.hashCode()) * 31) + this.splits.hashCode()) * 31;
        List errors = this.inlineErrorList;
        hashCode = (((((hashCode + (errors != null ? errors.hashCode() : 0)) * 31) + (this.isLoading ? 1 : 0)) * 31) + (this.isOptionalDetailsExpanded ? 1 : 0)) * 31;
        SplitTotalsUiModel splitTotalsUiModel = this.splitTotalsSection;
        hashCode = (((((((hashCode + (splitTotalsUiModel != null ? splitTotalsUiModel.hashCode() : 0)) * 31) + (this.isUsingSplits ? 1 : 0)) * 31) + this.deleteButtonState.hashCode()) * 31) + (this.isTransactionLocked ? 1 : 0)) * 31;
        LoadError loadError = this.loadError;
        return hashCode + (loadError != null ? loadError.hashCode() : 0);
    }

    /**
     * Prints every constructor input in declaration order; items is left out.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TransactionDetailUiModel(rejectionNote=");
        sb.append(this.rejectionNote);
        sb.append(", transactionType=");
        sb.append(this.transactionType);
        sb.append(", tax=");
        sb.append(this.tax);
        sb.append(", lockedTax=");
        sb.append(this.lockedTax);
        sb.append(", businessJustification=");
        sb.append(this.businessJustification);
        sb.append(", lockedBusinessJustification=");
        sb.append(this.lockedBusinessJustification);
        sb.append(", obroNixFields=");
        sb.append(this.obroNixFields);
        sb.append(", optionalDetailFields=");
        sb.append(this.optionalDetailFields);
        sb.append(", lockedFields=");
        sb.append(this.lockedFields);
        sb.append(", splits=");
        sb.append(this.splits);
        sb.append(", inlineErrorList=");
        sb.append(this.inlineErrorList);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", isOptionalDetailsExpanded=");
        sb.append(this.isOptionalDetailsExpanded);
        sb.append(", splitTotalsSection=");
        sb.append(this.splitTotalsSection);
        sb.append(", isUsingSplits=");
        sb.append(this.isUsingSplits);
        sb.append(", deleteButtonState=");
        sb.append(this.deleteButtonState);
        sb.append(", isTransactionLocked=");
        sb.append(this.isTransactionLocked);
        sb.append(", loadError=");
        sb.append(this.loadError);
        sb.append(')');
        return sb.toString();
    }

    // Each set bit in mask replaces the matching argument with its default
    public TransactionDetailUiModel(RejectionNoteUiModel rejectionNoteUiModel, TransactionTypeUiModel transactionTypeUiModel, TaxFieldUiModel taxFieldUiModel, DetailLineUiModel lockedTax, BusinessJustificationFieldUiModel businessJustificationUiModel, DetailLineUiModel lockedBusinessJustification, List obroNixFields, List optionalDetailFields, List lockedFields, List splits, List inlineErrorList, boolean isLoading, boolean isOptionalDetailsExpanded, SplitTotalsUiModel splitTotalsUiModel, boolean isUsingSplits, ButtonState buttonState, boolean isTransactionLocked, LoadError loadError, int mask) {
        // Defaults: null for the nullable models, inlineErrorList and loadError; an empty list for
        // the four lists, which passes the null checks; false for the flags; and INVISIBLE for the
        // delete button. Bits follow the same parameter order as in copy$default.
        this((mask & 1) != 0 ? null : rejectionNoteUiModel,
                (mask & 2) != 0 ? null : transactionTypeUiModel,
                (mask & 4) != 0 ? null : taxFieldUiModel,
                (mask & 8) != 0 ? null : lockedTax,
                (mask & 16) != 0 ? null : businessJustificationUiModel,
                (mask & 32) != 0 ? null : lockedBusinessJustification,
                (mask & 64) != 0 ? kotlin.collections.EmptyList.INSTANCE : obroNixFields,
                (mask & 128) != 0 ? kotlin.collections.EmptyList.INSTANCE : optionalDetailFields,
                (mask & 256) != 0 ? kotlin.collections.EmptyList.INSTANCE : lockedFields,
                (mask & 512) != 0 ? kotlin.collections.EmptyList.INSTANCE : splits,
                (mask & 1024) != 0 ? null : inlineErrorList,
                (mask & 2048) != 0 ? false : isLoading,
                (mask & 4096) != 0 ? false : isOptionalDetailsExpanded,
                (mask & 8192) != 0 ? null : splitTotalsUiModel,
                (mask & 16384) != 0 ? false : isUsingSplits,
                (mask & 32768) != 0 ? ButtonState.INVISIBLE : buttonState,
                (mask & 65536) != 0 ? false : isTransactionLocked,
                (mask & 131072) != 0 ? null : loadError);
    }
}

/*
 * A RecyclerView adapter whose row type is each item's getScale(). onCreateViewHolder picks a
 * holder and binding for each type, and onBindViewHolder dispatches on the holder's class and
 * casts the item to the matching model. The items list is public and is filled by its owner, who
 * must also notify the adapter. The branding, keypad, refreshable and detailActions are shared by
 * every holder that takes them, and splitDetailView is handed to each editable row. Any type not
 * listed, including 25, falls to the read-only locked-field row.
 */
package app.splitdetail.fields;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.listeners.fields.DetailActions;
import app.listeners.fields.Refreshable;
import app.model.field.TimestampedAmount;
import app.split.view.SplitDescriptionViewHolder;
import app.split.view.SplitFieldsViewHolder;
import app.splitdetail.uimodel.SplitAmountSectionUiModel;
import app.splitdetail.uimodel.SplitTextUiModel;
import app.transaction.detail.ui.DetailLineUiModel;
import app.transaction.detail.ui.ErrorSummaryUiModel;
import app.transaction.detail.ui.ObroNixDateFieldUiModel;
import app.transaction.detail.ui.ObroNixDisplayFieldUiModel;
import app.transaction.detail.ui.ObroNixNumericFieldUiModel;
import app.transaction.detail.ui.ObroNixTextFieldUiModel;
import app.transaction.detail.ui.ToggleUiModel;
import app.transaction.holders.AlphanumericFieldViewHolder;
import app.transaction.holders.DateFieldViewHolder;
import app.transaction.holders.DeleteButtonViewHolder;
import app.transaction.holders.DropdownFieldViewHolder;
import app.transaction.holders.ErrorSummaryPairViewHolder;
import app.transaction.holders.FieldSummaryViewHolder;
import app.transaction.holders.NumericFieldViewHolder;
import app.transaction.holders.OptionalDetailsViewHolder;
import app.transaction.holders.PrimaryActionClickListener;
import app.ui.binding.AlphanumericFieldBinding;
import app.ui.binding.DateFieldBinding;
import app.ui.binding.DeleteButtonBinding;
import app.ui.binding.DropdownFieldBinding;
import app.ui.binding.ErrorSummaryPairBinding;
import app.ui.binding.LockedExpenseFieldBinding;
import app.ui.binding.NumericFieldBinding;
import app.ui.binding.OptionalDetailHeaderBinding;
import app.ui.binding.SplitBinding;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.transactionDetail.view.ErrorSummaryView;
import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the split detail screen, as SplitEditViewModel.buildItems lists them; each item's
 * getScale() is its view type: 11 error summary, 15 description, 16 amount section, 6 to 9
 * cost-allocation fields, 10 the optional-fields toggle, 13 the remove-split button and 25 a
 * read-only line of an approved split.
 */
public final class SplitFieldsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list reference is final but its contents are not; callers change it in place and must
     * call a notify method afterwards, since the adapter does not observe it.
     */
    public final List<TimestampedAmount> items = new ArrayList<>();
    public final BrandingProvider branding;
    public final SplitDetailView splitDetailView;
    public final Refreshable refreshable;
    public final DetailActions detailActions;
    /**
     * One keypad instance is shared by the numeric field rows and the amount section.
     */
    public final NumberKeypadView keypad;

    public SplitFieldsAdapter(BrandingProvider branding, SplitDetailView splitDetailView, Refreshable refreshable,
                              DetailActions detailActions, NumberKeypadView keypad) {
        this.branding = branding;
        this.splitDetailView = splitDetailView;
        this.refreshable = refreshable;
        this.detailActions = detailActions;
        this.keypad = keypad;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type and model must agree: a row whose getScale() is 6 has to hold an
        // ObroNixDisplayFieldUiModel, or the cast in onBindViewHolder throws ClassCastException.
        return items.get(position).getScale();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 12 and 14, 25, and every other value not listed here fall to the default
        // locked-field row.
        switch (viewType) {
            case 6:
                return new DropdownFieldViewHolder(DropdownFieldBinding.inflate(inflater, parent, false), splitDetailView);
            case 7:
                return new AlphanumericFieldViewHolder(AlphanumericFieldBinding.inflate(inflater, parent, false), splitDetailView);
            case 8:
                return new NumericFieldViewHolder(NumericFieldBinding.inflate(inflater, parent, false), splitDetailView, keypad);
            case 9:
                return new DateFieldViewHolder(DateFieldBinding.inflate(inflater, parent, false), splitDetailView);
            case 10:
                return new OptionalDetailsViewHolder(OptionalDetailHeaderBinding.inflate(inflater, parent, false), branding, refreshable);
            case 11: {
                // The summary view is inflated on its own and fills both slots of
                // ErrorSummaryPairBinding; binding later reaches it through slot a.
                ErrorSummaryView summary = (ErrorSummaryView) inflater.inflate(R.layout.item_split_error_summary, parent, false);
                return new ErrorSummaryPairViewHolder(new ErrorSummaryPairBinding(summary, summary));
            }
            case 13: {
                DeleteButtonViewHolder holder = new DeleteButtonViewHolder(
                        DeleteButtonBinding.bind(inflater.inflate(R.layout.item_split_delete_button, parent, false)), branding);
                // The click listener goes on the whole row rather than only the label, and
                // PrimaryActionClickListener wraps detailActions.
                holder.itemView.setOnClickListener(new PrimaryActionClickListener(detailActions));
                return holder;
            }
            case 15:
                return new SplitDescriptionViewHolder(inflater.inflate(R.layout.item_split_description, parent, false), splitDetailView);
            case 16:
                return new SplitFieldsViewHolder(SplitBinding.inflate(inflater, parent), keypad, splitDetailView, branding);
            default:
                // This default also covers type 25, the read-only line of an approved split.
                return new FieldSummaryViewHolder(LockedExpenseFieldBinding.bind(inflater.inflate(R.layout.item_locked_field, parent, false)));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimestampedAmount item = items.get(position);
        // Binding dispatches on the holder's class rather than the view type; each branch assumes
        // the item is the model that goes with the holder created for its type.
        if (holder instanceof DropdownFieldViewHolder) {
            ((DropdownFieldViewHolder) holder).bind((ObroNixDisplayFieldUiModel) item, true);
        } else if (holder instanceof AlphanumericFieldViewHolder) {
            ((AlphanumericFieldViewHolder) holder).bind((ObroNixTextFieldUiModel) item, true);
        } else if (holder instanceof NumericFieldViewHolder) {
            ((NumericFieldViewHolder) holder).bind((ObroNixNumericFieldUiModel) item, true);
        } else if (holder instanceof DateFieldViewHolder) {
            ((DateFieldViewHolder) holder).bind((ObroNixDateFieldUiModel) item, true);
        } else if (holder instanceof OptionalDetailsViewHolder) {
            ((OptionalDetailsViewHolder) holder).bind((ToggleUiModel) item, true);
        } else if (holder instanceof ErrorSummaryPairViewHolder) {
            ((ErrorSummaryPairViewHolder) holder).binding.a.showErrors(((ErrorSummaryUiModel) item).errors);
        } else if (holder instanceof DeleteButtonViewHolder) {
            ((DeleteButtonViewHolder) holder).deleteLabel.setText(R.string.split_remove_button);
        } else if (holder instanceof SplitDescriptionViewHolder) {
            SplitDescriptionViewHolder descriptionHolder = (SplitDescriptionViewHolder) holder;
            SplitTextUiModel model = (SplitTextUiModel) item;
            // The listener is taken off while the model's text is written, so the write is not
            // reported back as input.
            descriptionHolder.descriptionField.setListener(null);
            // The text is written only when it differs, so a row whose text is unchanged keeps the
            // field's current content untouched.
            if (!model.text.equals(descriptionHolder.descriptionField.getText())) {
                descriptionHolder.descriptionField.setText(model.text);
            }
            descriptionHolder.descriptionField.setHint(holder.itemView.getResources().getString(R.string.split_description_label));
            descriptionHolder.descriptionField.setRequired(true);
            descriptionHolder.descriptionField.setError(model.label);
            // The listener is reattached only after every setter, so the hint, required and error
            // changes are not reported as input either.
            descriptionHolder.descriptionField.setListener(descriptionHolder.fieldListener);
        } else if (holder instanceof SplitFieldsViewHolder) {
            bindAmountSection((SplitFieldsViewHolder) holder, (SplitAmountSectionUiModel) item);
        } else if (holder instanceof FieldSummaryViewHolder) {
            ((FieldSummaryViewHolder) holder).bind((DetailLineUiModel) item);
        }
    }

    private void bindAmountSection(SplitFieldsViewHolder holder, SplitAmountSectionUiModel model) {
        // The holder keeps the model from the latest bind, so its own handlers work from current
        // values.
        holder.uiModel = model;
        SplitBinding binding = holder.binding;
        // A field being typed into keeps its text; only the others follow the model.
        if (!binding.txSplitAmountField.hasFocus()) {
            // Each field follows the same steps: detach the listener, write the value, reattach
            // it, so updates made by the code are not taken as typing.
            binding.txSplitAmountField.setListener(null);
            binding.txSplitAmountField.setContent(model.amount);
            binding.txSplitAmountField.setListener(holder.fieldListener);
        }
        if (!binding.splitPercentAmountField.hasFocus()) {
            binding.splitPercentAmountField.setListener(null);
            binding.splitPercentAmountField.setContent(model.percent);
            binding.splitPercentAmountField.setListener(holder.fieldListener);
        }
        if (!binding.txSplitTaxAmountField.hasFocus()) {
            binding.txSplitTaxAmountField.setListener(null);
            binding.txSplitTaxAmountField.setContent(model.tax);
            binding.txSplitTaxAmountField.setListener(holder.fieldListener);
        }
        // Percent mode shows the percent field in place of the amount field.
        binding.txSplitAmountField.setVisibility(model.percentMode ? View.GONE : View.VISIBLE);
        // Exactly one of the amount and percent fields is visible at a time, and this bind never
        // changes the tax field's visibility.
        binding.splitPercentAmountField.setVisibility(model.percentMode ? View.VISIBLE : View.GONE);
        // A locked split disables all three inputs together.
        binding.txSplitAmountField.setEnabled(!model.splitLocked);
        binding.splitPercentAmountField.setEnabled(!model.splitLocked);
        binding.txSplitTaxAmountField.setEnabled(!model.splitLocked);
        binding.txSplitAmountField.setError(model.amountError);
        binding.txSplitTaxAmountField.setError(model.taxError);
        binding.txSplitTotalCaption.setText(model.amountCaption);
        binding.txSplitTotalCaption.setContentDescription(model.amountCaptionContentDescription);
        // This caption changes meaning with the mode: percent mode shows the total amount, and
        // amount mode shows the tax caption.
        binding.txSplitPercentCaption.setText(model.percentMode ? model.totalAmount : model.taxCaption);
        binding.dollarSwitch.setText(model.amountModeButtonText);
        // The percent toggle always reads "%" while the other toggle's text comes from the model;
        // exactly one of the two is selected, marking the active mode.
        binding.centsSwitch.setText("%");
        binding.centsSwitch.setSelected(model.percentMode);
        binding.dollarSwitch.setSelected(!model.percentMode);
        // A new delegate is set on every bind, so accessibility reads the current model rather
        // than one from an earlier bind.
        androidx.core.view.ViewCompat.setAccessibilityDelegate(binding.centsSwitch,
                new SplitFieldsViewHolder.PercentToggleAccessibilityDelegate(model));
    }
}

/*
 * Drives a RecyclerView list of transaction-detail rows from a flat list of UI models, where each
 * model supplies its own view type and its own stable id. onCreateViewHolder maps a view type to a
 * layout and a holder. It does this either through a generated binding's inflate or bind call, or
 * by looking up each child view by id and failing fast when one is absent. onBindViewHolder
 * dispatches on the holder's class and casts the model at the same position to the matching UI
 * model type. It then either delegates to the holder's bind method or fills the views inline for
 * tax, skeleton, error card, split, add-split, totals and transaction-type rows. The shared
 * enabled flag, keypad view, listeners and branding objects are handed to holders when they are
 * created or read at bind time, so a caller changes items or enabled and then notifies the adapter
 * to see the change.
 */
package app.listeners.fields;

import kotlin.text.StringsKt;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.currency.CurrencyFormatter;
import app.dialog.ButtonState;
import app.dialog.date.FormFieldView;
import app.format.StringResources;
import app.model.field.TimestampedAmount;
import app.transaction.detail.ui.AddSplitButtonUiModel;
import app.transaction.detail.ui.BusinessJustificationFieldUiModel;
import app.transaction.detail.ui.ObroNixDateFieldUiModel;
import app.transaction.detail.ui.ObroNixDisplayFieldUiModel;
import app.transaction.detail.ui.ObroNixNumericFieldUiModel;
import app.transaction.detail.ui.ObroNixTextFieldUiModel;
import app.transaction.detail.ui.DetailLineUiModel;
import app.transaction.detail.ui.SplitListItemUiModel;
import app.transaction.detail.ui.SplitTotalsUiModel;
import app.transaction.detail.ui.TaxFieldUiModel;
import app.transaction.detail.ui.TaxRateUiModel;
import app.transaction.detail.ui.TransactionDetailErrorCardUiModel;
import app.transaction.detail.ui.TransactionDetailSkeletonUiModel;
import app.transaction.detail.ui.TransactionTypeUiModel;
import app.transaction.detail.ui.ToggleUiModel;
import app.transaction.holders.BusinessJustificationViewHolder;
import app.transaction.holders.ButtonClickListener;
import app.transaction.holders.ButtonViewHolder;
import app.transaction.holders.DateFieldViewHolder;
import app.transaction.holders.DropdownFieldViewHolder;
import app.transaction.holders.AlphanumericFieldViewHolder;
import app.transaction.holders.ErrorCardViewHolder;
import app.transaction.holders.FieldSummaryViewHolder;
import app.transaction.holders.NumericFieldViewHolder;
import app.transaction.holders.OptionalDetailsViewHolder;
import app.transaction.holders.ShimmerViewHolder;
import app.transaction.holders.SplitItemViewHolder;
import app.transaction.holders.StyledAmountViewHolder;
import app.transaction.holders.SwitchViewHolder;
import app.transaction.holders.TaxFieldsViewHolder;
import app.ui.binding.AlphanumericFieldBinding;
import app.ui.binding.AmountFieldBinding;
import app.ui.binding.BusinessJustificationBinding;
import app.ui.binding.DateFieldBinding;
import app.ui.binding.DetailsBinding;
import app.ui.binding.DropdownFieldBinding;
import app.ui.binding.ErrorCardPairBinding;
import app.ui.binding.LockedExpenseFieldBinding;
import app.ui.binding.NumericFieldBinding;
import app.ui.binding.OptionalDetailHeaderBinding;
import app.ui.binding.SettingsRowBinding;
import app.ui.binding.ShimmerBinding;
import app.ui.binding.SummaryTextBinding;
import app.ui.binding.TransactionRowBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.sylatix.smartdata.R;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;
import com.sylatix.smartdata.view.ErrorCardView;
import com.sylatix.smartdata.view.field.AmountFieldView;
import com.sylatix.smartdata.view.field.DropdownFieldView;
import com.sylatix.smartdata.view.keyboard.NumberKeypadView;


import kotlin.NoWhenBranchMatchedException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Row i on screen is items.get(i). The view type and id of every row are read from that model
 * rather than kept in a separate table.
 */
public final class TransactionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Handed to the holders that need branding when they are created: options header, error card,
     * split item, add-split button, transaction type and skeleton. The error card reads it back
     * from its holder when it binds.
     */
    public final BrandingProvider brandingResources;
    /**
     * Read on every bind rather than at creation, so a change only reaches rows bound afterwards.
     * Nothing here rebinds when it changes, so the caller must notify the adapter for visible rows
     * to update. Starts as true.
     */
    public boolean enabled;
    /**
     * Callback target given to most holders at creation. The add-split button also gets a fresh
     * click listener wrapping it on each bind.
     */
    public final DetailView listeners;
    /**
     * Exposed so callers can edit it directly. Each entry must be the UI model type that its view
     * type implies, because binding casts without checking; a mismatch throws ClassCastException.
     * Every change needs a matching notify call, since the adapter keeps no copy.
     */
    public final List<TimestampedAmount> items;
    /**
     * A single keypad instance, shared by every numeric field holder and every tax field holder
     * that this adapter creates.
     */
    public final NumberKeypadView numberKeypadView;
    /**
     * Passed only to tax field holders, which hand it to the currency formatter when building the
     * tax summary text.
     */
    public final StringResources stringResources;

    /**
     * Starts with an empty list and enabled set to true, so nothing is shown until the caller
     * fills items and notifies.
     */
    public TransactionDetailAdapter(BrandingProvider brandingResources, StringResources stringResources, DetailView listeners, NumberKeypadView numberKeypadView) {
        this.brandingResources = brandingResources;
        this.stringResources = stringResources;
        this.listeners = listeners;
        this.numberKeypadView = numberKeypadView;
        this.items = new ArrayList();
        this.enabled = true;
        // Stable ids are switched on inside the constructor, before any observer can register,
        // because RecyclerView throws IllegalStateException if this setting changes while the
        // adapter has observers.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // The count is the live size of items, so any edit to the list must be followed by a
        // notify call before RecyclerView queries it again.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's getScale value is used directly as the view type, so it must be one of the
        // values onCreateViewHolder handles. Any other value, such as 11, is built as a loading
        // skeleton row.
        return this.items.get(position).getScale();
    }

    @Override
    public long getItemId(int position) {
        // Row identity comes from the model's getTimestampMillis. With stable ids on, two rows
        // returning the same value are treated as the same item when RecyclerView matches views to
        // rows, so the values must be unique within items.
        return this.items.get(position).getTimestampMillis();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context so that the rows pick up the parent's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stays null only until a case assigns it. Every path through the switch either assigns a
        // holder and breaks, or throws, so the final cast never receives null.
        Object viewHolder = null;
        switch (viewType) {
            case 6: {
                DropdownFieldBinding dropdownFieldBinding = DropdownFieldBinding.inflate(inflater, parent, false);
                // Generated-binding rows need no manual lookup: inflate attaches nothing to the
                // parent, and RecyclerView adds the view itself.
                viewHolder = new DropdownFieldViewHolder(dropdownFieldBinding, this.listeners);
                break;
            }
            case 7: {
                AlphanumericFieldBinding alphanumericFieldBinding = AlphanumericFieldBinding.inflate(inflater, parent, false);
                viewHolder = new AlphanumericFieldViewHolder(alphanumericFieldBinding, this.listeners);
                break;
            }
            case 8: {
                NumericFieldBinding numericFieldBinding = NumericFieldBinding.inflate(inflater, parent, false);
                // Of the rows built from a generated inflate call, this is the only one that also
                // receives the shared keypad.
                viewHolder = new NumericFieldViewHolder(numericFieldBinding, this.listeners, this.numberKeypadView);
                break;
            }
            case 9: {
                DateFieldBinding dateFieldBinding = DateFieldBinding.inflate(inflater, parent, false);
                viewHolder = new DateFieldViewHolder(dateFieldBinding, this.listeners);
                break;
            }
            case 10: {
                OptionalDetailHeaderBinding optionalDetailHeaderBinding = OptionalDetailHeaderBinding.inflate(inflater, parent, false);
                // The optional details header is the one generated-binding field row that also
                // receives branding.
                viewHolder = new OptionalDetailsViewHolder(optionalDetailHeaderBinding, this.brandingResources, this.listeners);
                break;
            }
            case 12: {
                // The root of this layout is itself the error card, so it fills both slots of the
                // binding. A root of any other type fails the cast.
                View view = inflater.inflate(R.layout.item_transaction_detail_load_error, parent, false);
                Objects.requireNonNull(view, "rootView");
                ErrorCardView errorCardView = (ErrorCardView) view;
                ErrorCardPairBinding errorCardPairBinding = new ErrorCardPairBinding(errorCardView, errorCardView);
                viewHolder = new ErrorCardViewHolder(errorCardPairBinding, this.brandingResources);
                break;
            }
            case 14: {
                // The nested checks below share one pattern. missingId is set to the id about to
                // be looked up, so if any lookup returns null the chain stops and missingId still
                // names that view. For example, if split_amount is absent, control falls out with
                // missingId equal to R.id.split_amount and the exception names it.
                View splitView = inflater.inflate(R.layout.item_split, parent, false);
                int missingId = R.id.bottom_divider;
                View bottomDivider = splitView.findViewById(R.id.bottom_divider);
                if (bottomDivider != null) {
                    missingId = R.id.split_amount;
                    MaxSizeTextView splitAmount = (MaxSizeTextView) splitView.findViewById(R.id.split_amount);
                    if (splitAmount != null) {
                        missingId = R.id.split_chevron;
                        ImageView splitChevron = (ImageView) splitView.findViewById(R.id.split_chevron);
                        if (splitChevron != null) {
                            missingId = R.id.split_description;
                            MaxSizeTextView splitDescription = (MaxSizeTextView) splitView.findViewById(R.id.split_description);
                            if (splitDescription != null) {
                                missingId = R.id.split_inline_error;
                                MaxSizeTextView splitInlineError = (MaxSizeTextView) splitView.findViewById(R.id.split_inline_error);
                                if (splitInlineError != null) {
                                    // The root is cast only after the first few lookups succeed.
                                    // It is passed twice to the binding: once as the root, and
                                    // once as the layout whose constraints are changed at bind
                                    // time.
                                    ConstraintLayout splitItemLayout = (ConstraintLayout) splitView;
                                    missingId = R.id.split_percentage;
                                    MaxSizeTextView splitPercentage = (MaxSizeTextView) splitView.findViewById(R.id.split_percentage);
                                    if (splitPercentage != null) {
                                        missingId = R.id.split_title;
                                        MaxSizeTextView splitTitle = (MaxSizeTextView) splitView.findViewById(R.id.split_title);
                                        if (splitTitle != null) {
                                            missingId = R.id.top_divider;
                                            View topDivider = splitView.findViewById(R.id.top_divider);
                                            if (topDivider != null) {
                                                TransactionRowBinding transactionRowBinding = new TransactionRowBinding(splitItemLayout, bottomDivider, splitAmount, splitChevron, splitDescription, splitInlineError, splitItemLayout, splitPercentage, splitTitle, topDivider);
                                                viewHolder = new SplitItemViewHolder(transactionRowBinding, this.brandingResources, this.listeners);
                                                // This break leaves the whole switch, not just the
                                                // innermost if, so the throw below runs only when
                                                // some lookup failed.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its full resource name for the
                // message.
                String resourceName = splitView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 17: {
                View addSplitView = inflater.inflate(R.layout.item_add_split, parent, false);
                // Same lookup chain for the add-split row, icon first and then label. The root
                // fills two slots of the binding.
                int missingId = R.id.add_split_icon;
                ImageView addSplitIcon = (ImageView) addSplitView.findViewById(R.id.add_split_icon);
                if (addSplitIcon != null) {
                    missingId = R.id.add_split_label;
                    MaxSizeTextView addSplitLabel = (MaxSizeTextView) addSplitView.findViewById(R.id.add_split_label);
                    if (addSplitLabel != null) {
                        DetailsBinding detailsBinding = new DetailsBinding((ConstraintLayout) addSplitView, (ConstraintLayout) addSplitView, addSplitIcon, addSplitLabel);
                        viewHolder = new ButtonViewHolder(detailsBinding, this.brandingResources);
                        break;
                    }
                }
                String resourceName = addSplitView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 18: {
                // Lookup chain for the totals row: the divider, then two titles, then two values.
                // The bind step below writes only the two value views.
                View totalsView = inflater.inflate(R.layout.item_split_totals, parent, false);
                int missingId = R.id.divider;
                View divider = totalsView.findViewById(R.id.divider);
                if (divider != null) {
                    ConstraintLayout totalsLayout = (ConstraintLayout) totalsView;
                    missingId = R.id.total_amount_title;
                    MaxSizeTextView totalAmountTitle = (MaxSizeTextView) totalsView.findViewById(R.id.total_amount_title);
                    if (totalAmountTitle != null) {
                        missingId = R.id.total_amount_value;
                        MaxSizeTextView totalAmountValue = (MaxSizeTextView) totalsView.findViewById(R.id.total_amount_value);
                        if (totalAmountValue != null) {
                            missingId = R.id.total_tax_title;
                            MaxSizeTextView totalTaxTitle = (MaxSizeTextView) totalsView.findViewById(R.id.total_tax_title);
                            if (totalTaxTitle != null) {
                                missingId = R.id.total_tax_value;
                                MaxSizeTextView totalTaxValue = (MaxSizeTextView) totalsView.findViewById(R.id.total_tax_value);
                                if (totalTaxValue != null) {
                                    SummaryTextBinding summaryTextBinding = new SummaryTextBinding(totalsLayout, divider, totalsLayout, totalAmountTitle, totalAmountValue, totalTaxTitle, totalTaxValue);
                                    viewHolder = new StyledAmountViewHolder(summaryTextBinding);
                                    break;
                                }
                            }
                        }
                    }
                }
                String resourceName = totalsView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 20: {
                View transactionTypeView = inflater.inflate(R.layout.item_transaction_type, parent, false);
                // The transaction-type row needs eight children, looked up in a fixed order. The
                // holder also gets the listeners and branding, and its checked-change listener is
                // used at bind time.
                int missingId = R.id.flow1;
                Flow flow = (Flow) transactionTypeView.findViewById(R.id.flow1);
                if (flow != null) {
                    missingId = R.id.splits_count;
                    MaxSizeTextView splitsCount = (MaxSizeTextView) transactionTypeView.findViewById(R.id.splits_count);
                    if (splitsCount != null) {
                        missingId = R.id.splits_toggle;
                        SwitchCompat splitsToggle = (SwitchCompat) transactionTypeView.findViewById(R.id.splits_toggle);
                        if (splitsToggle != null) {
                            missingId = R.id.splits_toggle_container;
                            ConstraintLayout splitsToggleContainer = (ConstraintLayout) transactionTypeView.findViewById(R.id.splits_toggle_container);
                            if (splitsToggleContainer != null) {
                                missingId = R.id.splits_toggle_label;
                                MaxSizeTextView splitsToggleLabel = (MaxSizeTextView) transactionTypeView.findViewById(R.id.splits_toggle_label);
                                if (splitsToggleLabel != null) {
                                    missingId = R.id.transaction_type_container;
                                    ConstraintLayout transactionTypeContainer = (ConstraintLayout) transactionTypeView.findViewById(R.id.transaction_type_container);
                                    if (transactionTypeContainer != null) {
                                        missingId = R.id.transaction_type_icon;
                                        ImageView transactionTypeIcon = (ImageView) transactionTypeView.findViewById(R.id.transaction_type_icon);
                                        if (transactionTypeIcon != null) {
                                            missingId = R.id.transaction_type_text;
                                            MaxSizeTextView transactionTypeText = (MaxSizeTextView) transactionTypeView.findViewById(R.id.transaction_type_text);
                                            if (transactionTypeText != null) {
                                                SettingsRowBinding settingsRowBinding = new SettingsRowBinding((ConstraintLayout) transactionTypeView, flow, splitsCount, splitsToggle, splitsToggleContainer, splitsToggleLabel, transactionTypeContainer, transactionTypeIcon, transactionTypeText);
                                                viewHolder = new SwitchViewHolder(settingsRowBinding, this.listeners, this.brandingResources);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = transactionTypeView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 21: {
                View taxFieldView = inflater.inflate(R.layout.item_transaction_detail_tax_field, parent, false);
                // The tax row's root must be a LinearLayout. Its holder receives the keypad, the
                // strings and the listeners, which the tax bind step relies on.
                int missingId = R.id.tax_amount_field_view;
                AmountFieldView amountFieldView = (AmountFieldView) taxFieldView.findViewById(R.id.tax_amount_field_view);
                if (amountFieldView != null) {
                    missingId = R.id.tax_rate_dropdown_view;
                    DropdownFieldView dropdownFieldView = (DropdownFieldView) taxFieldView.findViewById(R.id.tax_rate_dropdown_view);
                    if (dropdownFieldView != null) {
                        missingId = R.id.tax_subtotal_text_view;
                        TextView textView = (TextView) taxFieldView.findViewById(R.id.tax_subtotal_text_view);
                        if (textView != null) {
                            AmountFieldBinding amountFieldBinding = new AmountFieldBinding((LinearLayout) taxFieldView, amountFieldView, dropdownFieldView, textView);
                            viewHolder = new TaxFieldsViewHolder(amountFieldBinding, this.numberKeypadView, this.stringResources, this.listeners);
                            break;
                        }
                    }
                }
                String resourceName = taxFieldView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 23: {
                // Built from its generated binding with only the listeners; the enabled flag is
                // supplied later, on each bind.
                BusinessJustificationBinding businessJustificationBinding = BusinessJustificationBinding.inflate(inflater, parent, false);
                viewHolder = new BusinessJustificationViewHolder(businessJustificationBinding, this.listeners);
                break;
            }
            case 25: {
                // Uses the binding's bind on an already inflated view instead of inflate. The
                // holder gets no listeners, and its bind call below takes no enabled flag.
                LockedExpenseFieldBinding bind = LockedExpenseFieldBinding.bind(inflater.inflate(R.layout.item_locked_field, parent, false));
                viewHolder = new FieldSummaryViewHolder(bind);
                break;
            }
            default: {
                // Any view type without its own case lands here and gets the loading skeleton. Its
                // shimmer container is looked up first, then the three placeholder blocks.
                View skeletonView = inflater.inflate(R.layout.view_transaction_detail_skeleton, parent, false);
                int missingId = R.id.shimmer_view_container_detail;
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) skeletonView.findViewById(R.id.shimmer_view_container_detail);
                if (shimmerFrameLayout != null) {
                    missingId = R.id.skeleton_transaction_amount_block;
                    View amountBlock = skeletonView.findViewById(R.id.skeleton_transaction_amount_block);
                    if (amountBlock != null) {
                        missingId = R.id.skeleton_transaction_date_block;
                        View dateBlock = skeletonView.findViewById(R.id.skeleton_transaction_date_block);
                        if (dateBlock != null) {
                            missingId = R.id.skeleton_transaction_name_block;
                            View nameBlock = skeletonView.findViewById(R.id.skeleton_transaction_name_block);
                            if (nameBlock != null) {
                                ShimmerBinding shimmerBinding = new ShimmerBinding((ConstraintLayout) skeletonView, shimmerFrameLayout, amountBlock, dateBlock, nameBlock);
                                viewHolder = new ShimmerViewHolder(shimmerBinding, this.brandingResources);
                                break;
                            }
                        }
                    }
                }
                String resourceName = skeletonView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Narrowed back to a ViewHolder; every holder assigned above is one.
        return (RecyclerView.ViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isEnabled = true;
        if (holder instanceof TaxFieldsViewHolder) {
            TaxFieldsViewHolder taxFieldsViewHolder = (TaxFieldsViewHolder) holder;
            // The cast assumes the model here is a TaxFieldUiModel. That holds as long as view
            // type 21 is used only by tax models.
            TaxFieldUiModel taxFieldUiModel = (TaxFieldUiModel) this.items.get(position);
            boolean enabled = this.enabled;
            // The keypad is set on every bind, so a recycled holder always points at the shared
            // keypad.
            taxFieldsViewHolder.taxAmountField.setKeypad(taxFieldsViewHolder.numberKeypad);
            boolean hasFocus = taxFieldsViewHolder.taxAmountField.hasFocus();
            String taxAmountText = "--";
            // While the amount field has focus, its content, its subtotal and the subtotal's
            // description are left alone, so a rebind during typing does not overwrite what the
            // user is entering.
            if (!hasFocus) {
                // The listener is detached around setContent so that pushing the model's tax value
                // into the field is not reported back as a user edit. It is reattached straight
                // after.
                taxFieldsViewHolder.taxAmountField.setListener(null);
                taxFieldsViewHolder.taxAmountField.setContent(taxFieldUiModel.tax);
                taxFieldsViewHolder.taxAmountField.setListener(taxFieldsViewHolder.listener);
                taxFieldsViewHolder.taxSubtotal.setVisibility(View.VISIBLE);
                TextView subtotalView = taxFieldsViewHolder.taxSubtotal;
                CurrencyFormatter currencyFormatter = CurrencyFormatter.instance;
                // The summary line under the field comes from formatSummary, built from the whole
                // tax model and the holder's strings.
                subtotalView.setText(currencyFormatter.formatSummary(taxFieldUiModel, false, taxFieldsViewHolder.stringResources));
                BigDecimal subtotal = taxFieldUiModel.subtotalAmount;
                // A missing subtotal or total is read as zero, so the helper text shows a zero
                // amount instead of failing.
                if (subtotal == null) {
                    subtotal = BigDecimal.ZERO;
                }
                String currencyCode = taxFieldUiModel.tax.currencyNumber;
                // The currency code, unlike the amounts, is required: requireNonNull throws
                // NullPointerException when the tax model carries none.
                Objects.requireNonNull(currencyCode);
                String subtotalText = currencyFormatter.formatLocalizedAmount(subtotal, currencyCode);
                BigDecimal total = taxFieldUiModel.totalTransactionAmount;
                if (total == null) {
                    total = BigDecimal.ZERO;
                }
                String totalText = currencyFormatter.formatLocalizedAmount(total, taxFieldUiModel.tax.currencyNumber);
                TextView subtotalDescriptionView = taxFieldsViewHolder.taxSubtotal;
                // The plain helper template takes the subtotal first and then the total.
                subtotalDescriptionView.setContentDescription(taxFieldsViewHolder.itemView.getResources().getString(R.string.transaction_details_tax_helper_text_content_description, subtotalText, totalText));
            }
            // Requirement, error, listener and input state are applied whether or not the field
            // has focus.
            taxFieldsViewHolder.taxAmountField.setRequired(taxFieldUiModel.required);
            taxFieldsViewHolder.taxAmountField.setError(taxFieldUiModel.taxError);
            taxFieldsViewHolder.taxAmountField.setListener(taxFieldsViewHolder.listener);
            taxFieldsViewHolder.taxAmountField.setError(taxFieldUiModel.taxError);
            taxFieldsViewHolder.taxAmountField.setInputEnabled(enabled);
            FormFieldView formFieldView = taxFieldsViewHolder.taxRateDropdown;
            TaxRateUiModel value = taxFieldUiModel.taxRate;
            // With no tax rate model, the dropdown's text is set to null and so shows nothing.
            formFieldView.setText(value == null ? null : value.selectedTaxRate);
            taxFieldsViewHolder.taxRateDropdown.setRequired(taxFieldUiModel.required);
            taxFieldsViewHolder.taxRateDropdown.setError(taxFieldUiModel.taxError);
            taxFieldsViewHolder.taxRateDropdown.setEnabled(enabled);
            // The subtotal and total strings are built again here because the earlier ones exist
            // only when the field was not focused, while the row description below needs them in
            // both cases.
            CurrencyFormatter currencyFormatter = CurrencyFormatter.instance;
            BigDecimal subtotalAmount = taxFieldUiModel.subtotalAmount;
            if (subtotalAmount == null) {
                subtotalAmount = BigDecimal.ZERO;
            }
            String currencyCode = taxFieldUiModel.tax.currencyNumber;
            Objects.requireNonNull(currencyCode);
            String subtotalText = currencyFormatter.formatLocalizedAmount(subtotalAmount, currencyCode);
            BigDecimal totalAmount = taxFieldUiModel.totalTransactionAmount;
            if (totalAmount == null) {
                totalAmount = BigDecimal.ZERO;
            }
            String totalText = currencyFormatter.formatLocalizedAmount(totalAmount, taxFieldUiModel.tax.currencyNumber);
            // When no tax amount is set, the spoken amount is the placeholder "--". The same
            // placeholder stands in for a missing rate on the next line.
            String formattedTaxAmount = taxFieldUiModel.taxAmount != null ? currencyFormatter.formatLocalizedAmount(taxFieldUiModel.taxAmount, taxFieldUiModel.tax.currencyNumber) : "--";
            TaxRateUiModel taxRateUiModel = taxFieldUiModel.taxRate;
            String taxRateText = taxRateUiModel != null ? taxRateUiModel.selectedTaxRate : "--";
            // In rate mode the row is described by the selected rate; otherwise it is described by
            // the formatted tax amount.
            String taxDescription = taxFieldsViewHolder.itemView.getResources().getString(taxFieldUiModel.useTaxRateCalculation ? R.string.transaction_details_tax_rate_content_description : R.string.transaction_details_tax_content_description, taxFieldUiModel.useTaxRateCalculation ? taxRateText : formattedTaxAmount);
            // The plain tax helper text takes two arguments; the unused third one is ignored.
            String helperDescription = taxFieldsViewHolder.itemView.getResources().getString(taxFieldUiModel.useTaxRateCalculation ? R.string.transaction_details_tax_rate_helper_text_content_description : R.string.transaction_details_tax_helper_text_content_description, taxFieldUiModel.useTaxRateCalculation ? formattedTaxAmount : subtotalText, taxFieldUiModel.useTaxRateCalculation ? subtotalText : totalText, taxFieldUiModel.useTaxRateCalculation ? totalText : null);
            // The two parts are joined with a space, so a screen reader reads the value and then
            // the helper text as one announcement on the row.
            taxFieldsViewHolder.taxRow.setContentDescription(taxDescription + " " + helperDescription);
            // Rate mode shows the rate dropdown and hides the amount field. The other branch does
            // the reverse, so only one of the two inputs is visible after this step.
            if (taxFieldUiModel.useTaxRateCalculation) {
                taxFieldsViewHolder.taxSubtotal.setVisibility(View.VISIBLE);
                taxFieldsViewHolder.taxSubtotal.setText(currencyFormatter.formatSummary(taxFieldUiModel, false, taxFieldsViewHolder.stringResources));
                // In rate mode the subtotal and its description are rewritten even when the amount
                // field has focus, since that field is hidden in this mode.
                BigDecimal rateSubtotal = taxFieldUiModel.subtotalAmount;
                if (rateSubtotal == null) {
                    rateSubtotal = BigDecimal.ZERO;
                }
                String rateCurrencyCode = taxFieldUiModel.tax.currencyNumber;
                Objects.requireNonNull(rateCurrencyCode);
                String rateSubtotalText = currencyFormatter.formatLocalizedAmount(rateSubtotal, rateCurrencyCode);
                BigDecimal rateTotal = taxFieldUiModel.totalTransactionAmount;
                if (rateTotal == null) {
                    rateTotal = BigDecimal.ZERO;
                }
                String rateTotalText = currencyFormatter.formatLocalizedAmount(rateTotal, taxFieldUiModel.tax.currencyNumber);
                // taxAmountText keeps "--" unless a tax amount is present.
                if (taxFieldUiModel.taxAmount != null) {
                    taxAmountText = currencyFormatter.formatLocalizedAmount(taxFieldUiModel.taxAmount, taxFieldUiModel.tax.currencyNumber);
                }
                TextView subtotalView = taxFieldsViewHolder.taxSubtotal;
                // The rate helper template takes three values: the tax amount, then the subtotal,
                // then the total.
                subtotalView.setContentDescription(taxFieldsViewHolder.itemView.getResources().getString(R.string.transaction_details_tax_rate_helper_text_content_description, taxAmountText, rateSubtotalText, rateTotalText));
                taxFieldsViewHolder.taxRateDropdown.setVisibility(View.VISIBLE);
                taxFieldsViewHolder.taxRateDropdown.setEnabled(enabled);
                taxFieldsViewHolder.taxRateDropdown.setError(taxFieldUiModel.taxError);
                // taxRateText falls back to the "--" set above when there is no rate model.
                TaxRateUiModel currentTaxRate = taxFieldUiModel.taxRate;
                if (currentTaxRate != null) {
                    taxRateText = currentTaxRate.selectedTaxRate;
                }
                AmountFieldView amountFieldView = taxFieldsViewHolder.taxAmountField;
                amountFieldView.setContentDescription(taxFieldsViewHolder.itemView.getResources().getString(R.string.transaction_details_tax_rate_content_description, taxRateText));
                // The amount field is disabled as well as hidden while rate mode is on.
                taxFieldsViewHolder.taxAmountField.setVisibility(View.GONE);
                taxFieldsViewHolder.taxAmountField.setEnabled(false);
            } else {
                taxFieldsViewHolder.taxAmountField.setVisibility(View.VISIBLE);
                // Re-enabled explicitly because a recycled holder may come from a row that was in
                // rate mode, where this field was disabled.
                taxFieldsViewHolder.taxAmountField.setEnabled(true);
                taxFieldsViewHolder.taxAmountField.setError(taxFieldUiModel.taxError);
                if (taxFieldUiModel.taxAmount != null) {
                    BigDecimal taxAmount = taxFieldUiModel.taxAmount;
                    String taxCurrencyCode = taxFieldUiModel.tax.currencyNumber;
                    Objects.requireNonNull(taxCurrencyCode);
                    taxAmountText = currencyFormatter.formatLocalizedAmount(taxAmount, taxCurrencyCode);
                }
                AmountFieldView amountFieldView = taxFieldsViewHolder.taxAmountField;
                // The spoken text for the amount field is the formatted tax amount, or "--" when
                // none is set.
                amountFieldView.setContentDescription(taxFieldsViewHolder.itemView.getResources().getString(R.string.transaction_details_tax_content_description, taxAmountText));
                taxFieldsViewHolder.taxRateDropdown.setVisibility(View.GONE);
                // Mirrors rate mode: the dropdown is hidden and disabled, so a holder later reused
                // for a rate row must enable it again, which the rate branch does.
                taxFieldsViewHolder.taxRateDropdown.setEnabled(false);
            }
            // An editable or required tax row keeps the visibility set above. Only a row that is
            // neither has its dropdown, amount field and subtotal all hidden, leaving no visible
            // inputs.
            if (taxFieldUiModel.editable || taxFieldUiModel.required) {
                return;
            }
            taxFieldsViewHolder.taxRateDropdown.setVisibility(View.GONE);
            taxFieldsViewHolder.taxAmountField.setVisibility(View.GONE);
            taxFieldsViewHolder.taxSubtotal.setVisibility(View.GONE);
        } else if (holder instanceof BusinessJustificationViewHolder) {
            BusinessJustificationViewHolder businessJustificationViewHolder = (BusinessJustificationViewHolder) holder;
            // Business justification rows bind entirely inside their holder, given the model and
            // the current enabled flag.
            businessJustificationViewHolder.bind((BusinessJustificationFieldUiModel) this.items.get(position), this.enabled);
        } else if (holder instanceof ShimmerViewHolder) {
            ShimmerViewHolder shimmerViewHolder = (ShimmerViewHolder) holder;
            TransactionDetailSkeletonUiModel transactionDetailSkeletonUiModel = (TransactionDetailSkeletonUiModel) this.items.get(position);
            // The shimmer is started before it is shown and stopped after it is hidden, so the
            // animation runs only while the container is visible.
            if (transactionDetailSkeletonUiModel.isLoading) {
                shimmerViewHolder.shimmerContainer.startShimmer();
                shimmerViewHolder.shimmerContainer.setVisibility(View.VISIBLE);
            } else {
                shimmerViewHolder.shimmerContainer.setVisibility(View.GONE);
                shimmerViewHolder.shimmerContainer.stopShimmer();
            }
        } else if (holder instanceof NumericFieldViewHolder) {
            ((NumericFieldViewHolder) holder).bind((ObroNixNumericFieldUiModel) this.items.get(position), this.enabled);
        } else if (holder instanceof DropdownFieldViewHolder) {
            ((DropdownFieldViewHolder) holder).bind((ObroNixDisplayFieldUiModel) this.items.get(position), this.enabled);
        } else if (holder instanceof DateFieldViewHolder) {
            ((DateFieldViewHolder) holder).bind((ObroNixDateFieldUiModel) this.items.get(position), this.enabled);
        } else if (holder instanceof AlphanumericFieldViewHolder) {
            ((AlphanumericFieldViewHolder) holder).bind((ObroNixTextFieldUiModel) this.items.get(position), this.enabled);
        } else if (holder instanceof FieldSummaryViewHolder) {
            ((FieldSummaryViewHolder) holder).bind((DetailLineUiModel) this.items.get(position));
        } else if (holder instanceof OptionalDetailsViewHolder) {
            ((OptionalDetailsViewHolder) holder).bind((ToggleUiModel) this.items.get(position), this.enabled);
        } else if (holder instanceof ErrorCardViewHolder) {
            ErrorCardViewHolder errorCardViewHolder = (ErrorCardViewHolder) holder;
            TransactionDetailErrorCardUiModel errorCardUiModel = (TransactionDetailErrorCardUiModel) this.items.get(position);
            // The error card renders the model's load error with the branding its holder was
            // created with.
            errorCardViewHolder.binding.errorCard.showError(errorCardUiModel.loadError, errorCardViewHolder.brandingResources);
        } else if (holder instanceof SplitItemViewHolder) {
            SplitItemViewHolder splitItemViewHolder = (SplitItemViewHolder) holder;
            SplitListItemUiModel splitListItemUiModel = (SplitListItemUiModel) this.items.get(position);
            boolean enabled = this.enabled;
            // The whole row is enabled or disabled together with the adapter's flag.
            splitItemViewHolder.itemView.setEnabled(enabled);
            // The holder stores the split's own index rather than the adapter position.
            splitItemViewHolder.position = splitListItemUiModel.index;
            splitItemViewHolder.splitTitle.setText(splitListItemUiModel.title);
            splitItemViewHolder.splitDescription.setText(splitListItemUiModel.description);
            splitItemViewHolder.splitAmount.setText(splitListItemUiModel.amount);
            splitItemViewHolder.splitPercentage.setText(splitListItemUiModel.percentage);
            // Only the split with index 0 draws the top divider: index 0 shows it, and index 2,
            // for example, hides it.
            splitItemViewHolder.topDivider.setVisibility(splitItemViewHolder.position == 0 ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same height
            // whether or not the line is drawn.
            splitItemViewHolder.bottomDivider.setVisibility(splitListItemUiModel.hideBottomDivider ? View.INVISIBLE : View.VISIBLE);
            String inlineError = splitListItemUiModel.inlineError;
            // A null or blank inline error counts as no error. The title goes back to black and
            // the error text is cleared, which matters because the holder may be reused from a row
            // that showed an error.
            if (((inlineError == null || StringsKt.isBlank(inlineError)) ? 1 : 0) != 0) {
                MaxSizeTextView titleView = splitItemViewHolder.splitTitle;
                // The colour is resolved without a theme, since null is passed as the theme.
                titleView.setTextColor(splitItemViewHolder.itemView.getResources().getColor(R.color.black, null));
                splitItemViewHolder.splitInlineError.setVisibility(View.GONE);
                splitItemViewHolder.splitInlineError.setText((CharSequence) null);
                splitItemViewHolder.splitDescription.setVisibility(View.VISIBLE);
            } else {
                MaxSizeTextView titleView = splitItemViewHolder.splitTitle;
                titleView.setTextColor(splitItemViewHolder.itemView.getResources().getColor(R.color.error_red, null));
                splitItemViewHolder.splitInlineError.setVisibility(View.VISIBLE);
                splitItemViewHolder.splitInlineError.setText(splitListItemUiModel.inlineError);
                // A new ConstraintSet is cloned from the current layout, edited and applied back,
                // so only the inline error's end constraint changes.
                androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                // Anchor the inline error to the start of the percentage when there is no description.
                if (StringsKt.isBlank(splitListItemUiModel.description)) {
                    splitItemViewHolder.splitDescription.setVisibility(View.GONE);
                    constraintSet.clone(splitItemViewHolder.splitItemLayout);
                    // Side 7 is ConstraintSet.END and side 6 is START, so the error's end meets
                    // the percentage's start while the description is hidden.
                    constraintSet.connect(R.id.split_inline_error, 7, R.id.split_percentage, 6);
                } else {
                    splitItemViewHolder.splitDescription.setVisibility(View.VISIBLE);
                    constraintSet.clone(splitItemViewHolder.splitItemLayout);
                    // Here both sides are END, so the error's end lines up with the percentage's
                    // end while the description is shown.
                    constraintSet.connect(R.id.split_inline_error, 7, R.id.split_percentage, 7);
                }
                constraintSet.applyTo(splitItemViewHolder.splitItemLayout);
            }
            // The spoken description joins the title, the description, the spoken amount and the
            // percentage with commas. For example, title Lunch, description Team, amount ten
            // dollars and percentage 50% read as "Lunch, Team, ten dollars, 50%".
            String contentDescription = splitListItemUiModel.title + ", " + splitListItemUiModel.description + ", " + splitListItemUiModel.amountContentDescription + ", " + splitListItemUiModel.percentage;
            String error = splitListItemUiModel.inlineError;
            // isEnabled is still true here, so the condition is only whether a non-blank inline
            // error exists. When it does, the localized error label, a space and the message are
            // appended after a comma.
            if ((error == null || StringsKt.isBlank(error)) ? false : isEnabled) {
                StringBuilder builder = new StringBuilder(contentDescription).append(", ");
                builder.append(splitItemViewHolder.itemView.getResources().getString(R.string.error_message));
                builder.append(' ');
                builder.append((Object) splitListItemUiModel.inlineError);
                contentDescription = builder.toString();
            }
            splitItemViewHolder.splitItemLayout.setContentDescription(contentDescription);
        } else if (holder instanceof ButtonViewHolder) {
            ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
            AddSplitButtonUiModel addSplitButtonUiModel = (AddSplitButtonUiModel) this.items.get(position);
            DetailView detailView = this.listeners;
            boolean enabled = this.enabled;
            // The button counts as enabled only when its model state is ENABLED and the adapter is
            // enabled. If either is off, the button is disabled and faded to 30% opacity.
            if (addSplitButtonUiModel.buttonState != ButtonState.ENABLED || !enabled) {
                isEnabled = false;
            }
            buttonViewHolder.binding.addSplitContainer.setEnabled(isEnabled);
            buttonViewHolder.binding.addSplitContainer.setAlpha(isEnabled ? 1.0f : 0.3f);
            // A new click listener wrapping the listeners object is set on every bind, replacing
            // any listener from a row the holder showed earlier.
            buttonViewHolder.binding.addSplitContainer.setOnClickListener(new ButtonClickListener(detailView));
        } else if (holder instanceof StyledAmountViewHolder) {
            StyledAmountViewHolder styledAmountViewHolder = (StyledAmountViewHolder) holder;
            SplitTotalsUiModel splitTotalsUiModel = (SplitTotalsUiModel) this.items.get(position);
            MaxSizeTextView totalAmountView = styledAmountViewHolder.binding.totalAmountValue;
            // Each total is styled from its own amount, percent, colour and typeface. Its spoken
            // description uses the separate accessibility amount together with the same percent.
            styledAmountViewHolder.setStyledText(totalAmountView, splitTotalsUiModel.totalAmount, splitTotalsUiModel.totalAmountPercent, splitTotalsUiModel.totalAmountColor, splitTotalsUiModel.totalAmountTypeface);
            styledAmountViewHolder.binding.totalAmountValue.setContentDescription(styledAmountViewHolder.itemView.getContext().getString(R.string.total_amount_content_description, splitTotalsUiModel.totalAmountForAccessibility, splitTotalsUiModel.totalAmountPercent));
            MaxSizeTextView totalTaxView = styledAmountViewHolder.binding.totalTaxValue;
            // The tax total follows the same steps as the amount total, using the tax fields of
            // the model.
            styledAmountViewHolder.setStyledText(totalTaxView, splitTotalsUiModel.totalTax, splitTotalsUiModel.totalTaxPercent, splitTotalsUiModel.totalTaxColor, splitTotalsUiModel.totalTaxTypeface);
            styledAmountViewHolder.binding.totalTaxValue.setContentDescription(styledAmountViewHolder.itemView.getContext().getString(R.string.total_tax_content_description, splitTotalsUiModel.totalTaxForAccessibility, splitTotalsUiModel.totalTaxPercent));
        } else if (holder instanceof SwitchViewHolder) {
            SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
            TransactionTypeUiModel transactionTypeUiModel = (TransactionTypeUiModel) this.items.get(position);
            boolean enabled = this.enabled;
            // The enum ordinal picks the icon and the title: 0 is merchant, 1 is out of pocket, 2
            // is adjustment. Any other ordinal throws NoWhenBranchMatchedException, so a new
            // transaction type needs a branch here.
            int ordinal = transactionTypeUiModel.transactionType.ordinal();
            int iconRes;
            int titleRes;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    iconRes = R.drawable.ic_transaction_type_adjustment;
                    titleRes = R.string.transaction_type_adjustment;
                } else {
                    iconRes = R.drawable.ic_transaction_type_oop;
                    titleRes = R.string.transaction_type_out_of_pocket;
                }
            } else {
                iconRes = R.drawable.ic_transaction_type_merchant;
                titleRes = R.string.transaction_type_merchant;
            }
            ImageView imageView = switchViewHolder.binding.transactionTypeIcon;
            Context context = switchViewHolder.itemView.getContext();
            // The drawable is loaded through the row's own context.
            imageView.setImageDrawable(context.getDrawable(iconRes));
            switchViewHolder.binding.transactionTypeText.setText(switchViewHolder.itemView.getResources().getString(titleRes));
            // The title string is looked up twice: once for the visible text and once as the
            // argument of the spoken template.
            switchViewHolder.binding.transactionTypeText.setContentDescription(switchViewHolder.itemView.getResources().getString(R.string.transaction_details_transaction_type_content_description, switchViewHolder.itemView.getResources().getString(titleRes)));
            // A locked transaction hides the whole splits toggle area and skips the rest of this
            // branch. The toggle and count keep whatever a recycled holder last held, but stay
            // hidden.
            if (transactionTypeUiModel.isTransactionLocked) {
                switchViewHolder.binding.splitsToggleContainer.setVisibility(View.GONE);
            } else {
                switchViewHolder.binding.splitsToggle.setEnabled(enabled);
                switchViewHolder.binding.splitsToggle.setOnCheckedChangeListener(switchViewHolder.checkedChangeListener);
                switchViewHolder.binding.splitsToggle.setOnCheckedChangeListener(null);
                // The checked state is set while no listener is attached, so restoring the model's
                // value is not reported as a user toggle. The listener goes back on right after.
                switchViewHolder.binding.splitsToggle.setChecked(transactionTypeUiModel.splitsEnabled);
                switchViewHolder.binding.splitsToggle.setOnCheckedChangeListener(switchViewHolder.checkedChangeListener);
                // The base spoken text for the toggle, used unchanged when splits are off.
                String string = switchViewHolder.binding.root.getResources().getString(R.string.splits_toggle_content_description);
                // When splits are on, a count sentence is appended. For 3 splits, the description
                // becomes the toggle text, a period and space, the count text built from "3", and
                // a trailing period and space.
                if (transactionTypeUiModel.splitsEnabled) {
                    StringBuilder builder = new StringBuilder(string).append(". ");
                    builder.append(switchViewHolder.binding.root.getResources().getString(R.string.transaction_details_number_of_splits_content_description, String.valueOf(transactionTypeUiModel.numberOfSplits)));
                    builder.append(". ");
                    string = builder.toString();
                }
                switchViewHolder.binding.splitsToggle.setContentDescription(string);
                // The count text is always refreshed, but it is shown only while splits are
                // enabled.
                switchViewHolder.binding.splitsCount.setText(switchViewHolder.itemView.getResources().getString(R.string.transaction_details_number_of_splits_content_description, String.valueOf(transactionTypeUiModel.numberOfSplits)));
                switchViewHolder.binding.splitsCount.setVisibility(transactionTypeUiModel.splitsEnabled ? View.VISIBLE : View.GONE);
            }
        }
    }
}

/*
 * Binds one split row's three number fields and its percent/amount toggle to a shared
 * SplitDetailView. Each field gets a fixed id, the same listener and the same keypad, and the
 * listener routes each changed value by field id to one SplitDetailView method. Tapping the cents
 * switch asks the listener to flip percent mode, reading the current mode from uiModel. A nested
 * accessibility delegate presents the toggle as a switch and announces its state.
 */
package app.split.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Switch;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.branding.ColorKey;
import app.dialog.date.FormFieldView;
import app.splitdetail.fields.SplitDetailView;
import app.splitdetail.uimodel.SplitAmountSectionUiModel;
import app.ui.binding.SplitBinding;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.view.keyboard.NumberKeypadView;

import org.threeten.bp.LocalDate;

/**
 * Displays the tax, amount, and total (either percent or amount) fields for a split transaction
 * row item. Forwards the input from any of the number fields on to a centralized listener,
 * {@link SplitDetailView}.
 */
public final class SplitFieldsViewHolder extends RecyclerView.ViewHolder {

    /**
     * These ids are set on the fields below and matched in onValueChanged. If one is renamed on
     * only one side, that field's values fall to the default branch and are dropped.
     */
    public static final String TAX_FIELD_ID = "tax_field";
    public static final String AMOUNT_FIELD_ID = "amount_field";
    public static final String PERCENT_FIELD_ID = "percent_field";

    /**
     * Not set by the constructor, so it stays null until assigned from outside.
     */
    public SplitAmountSectionUiModel uiModel;
    public final SplitBinding binding;
    public final SplitDetailView onSplitUpdatedListener;
    /**
     * One listener instance serves all three fields, which are told apart by the fieldId passed to
     * onValueChanged.
     */
    public final FormFieldView.FormFieldListener fieldListener;

    public SplitFieldsViewHolder(
            SplitBinding binding,
            NumberKeypadView numberKeypad,
            SplitDetailView onSplitUpdatedListener,
            BrandingProvider brandingResources) {
        super(binding.root);
        this.binding = binding;
        this.onSplitUpdatedListener = onSplitUpdatedListener;
        fieldListener = new FormFieldView.FormFieldListener() {
            @Override
            public void onValueChanged(FormFieldView fieldView, String fieldId, String value) {
                // Tax values go to showAmountError, amount values go to showAmountCaption, and
                // percent values go to showTotalAmount. Any other id is ignored.
                switch (fieldId) {
                    case TAX_FIELD_ID:
                        SplitFieldsViewHolder.this.onSplitUpdatedListener.showAmountError(value);
                        break;
                    case AMOUNT_FIELD_ID:
                        SplitFieldsViewHolder.this.onSplitUpdatedListener.showAmountCaption(value);
                        break;
                    case PERCENT_FIELD_ID:
                        SplitFieldsViewHolder.this.onSplitUpdatedListener.showTotalAmount(value);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFieldChanged(FormFieldView fieldView) {
            }

            @Override
            public void onFieldClicked(FormFieldView fieldView, String fieldId) {
            }

            @Override
            public void onDateSelected(FormFieldView fieldView, String fieldId, LocalDate date) {
            }
        };

        binding.txSplitTaxAmountField.setFieldId(TAX_FIELD_ID);
        binding.txSplitTaxAmountField.setListener(fieldListener);
        // All three fields are given the same keypad instance passed to the constructor.
        binding.txSplitTaxAmountField.setKeypad(numberKeypad);

        binding.txSplitAmountField.setFieldId(AMOUNT_FIELD_ID);
        binding.txSplitAmountField.setListener(fieldListener);
        binding.txSplitAmountField.setKeypad(numberKeypad);

        binding.splitPercentAmountField.setFieldId(PERCENT_FIELD_ID);
        binding.splitPercentAmountField.setListener(fieldListener);
        binding.splitPercentAmountField.setKeypad(numberKeypad);

        // Only the cents switch gets a click listener; dollarSwitch is only tinted below.
        binding.centsSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplitAmountSectionUiModel currentModel = uiModel;
                // A null uiModel reads as amount mode, so a tap before uiModel is assigned calls
                // setPercentMode(true). The switch does not change the mode itself; it only asks
                // the listener.
                boolean percentMode = currentModel != null && currentModel.percentMode;
                SplitFieldsViewHolder.this.onSplitUpdatedListener.setPercentMode(!percentMode);
            }
        });

        binding.txSplitPercentCaption.setTextColor(brandingResources.getColorValue(ColorKey.SECONDARY_ICON));
        binding.txSplitTotalCaption.setTextColor(brandingResources.getColorValue(ColorKey.SECONDARY_ICON));
        // Both switches must have a non-null background, or these tint calls throw.
        binding.centsSwitch.getBackground().setTint(brandingResources.getColorValue(ColorKey.MEDIUM));
        binding.dollarSwitch.getBackground().setTint(brandingResources.getColorValue(ColorKey.MEDIUM));
    }

    /**
     * Keeps the model given at construction and reads its percentMode on every call, so the model
     * must be non-null.
     */
    public static final class PercentToggleAccessibilityDelegate extends AccessibilityDelegateCompat {

        public final SplitAmountSectionUiModel uiModel;

        public PercentToggleAccessibilityDelegate(SplitAmountSectionUiModel uiModel) {
            super();
            this.uiModel = uiModel;
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);

            String className = Switch.class.getSimpleName();
            // Writes the role description under the same extras key that
            // AccessibilityNodeInfoCompat uses, so screen readers call the toggle "Switch".
            // setClassName also reports Switch as the node's class.
            info.unwrap().getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", className);
            info.setClassName(Switch.class.getSimpleName());

            int stateDescriptionResId = uiModel.percentMode
                    ? R.string.split_percent_mode_toggle_percent_state
                    : R.string.split_percent_mode_toggle_amount_state;

            String percentModeToggleState = host.getResources().getString(stateDescriptionResId);
            String accessibilityText = host.getResources().getString(
                    R.string.split_percent_mode_toggle_content_description);
            // In percent mode, for example, this is the percent-state string, then ", ", then the
            // general toggle description.
            String contentDescription = percentModeToggleState + ", " + accessibilityText;

            info.setContentDescription(contentDescription);
            int actionLabelResId = uiModel.percentMode
                    ? R.string.split_percent_mode_percent_click_action
                    : R.string.split_percent_mode_dollar_click_action;

            // Relabels the standard click action so the spoken hint describes a tap in the current
            // mode. The label is chosen by percentMode, the same way as the state text above.
            AccessibilityActionCompat clickAction = new AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    host.getResources().getString(actionLabelResId));
            info.addAction(clickAction);
        }

        @Override
        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            super.onPopulateAccessibilityEvent(host, event);

            // Only click events cause an announcement. The resource choice is the reverse of the
            // one in onInitializeAccessibilityNodeInfo: while percentMode is true, the
            // amount-state string is announced.
            if (event != null && event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                // Announces the state the toggle switches to.
                int announcementResId = uiModel.percentMode
                        ? R.string.split_percent_mode_toggle_amount_state
                        : R.string.split_percent_mode_toggle_percent_state;
                if (host != null) {
                    host.announceForAccessibility(host.getResources().getString(announcementResId));
                }
            }
        }
    }
}

/*
 * Holds the views of one split's amount section: amount, percent and tax AmountFieldViews, two
 * TextView toggles and two captions. inflate creates the layout against parent but never attaches
 * it, so adding the root to a container is left to the caller. The public constructor only stores
 * each view it is given, so a caller may also build one from views it found itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.view.field.AmountFieldView;

/**
 * A View Binding representing the `item_split_amount_section` layout: the split's amount,
 * percent and tax fields, the amount/percent toggle and the captions below them.
 */
public final class SplitBinding {
  @NonNull
  public final View root;

  @NonNull
  public final AmountFieldView txSplitAmountField;

  @NonNull
  public final AmountFieldView splitPercentAmountField;

  @NonNull
  public final AmountFieldView txSplitTaxAmountField;

  /**
   * dollarSwitch and centsSwitch are plain TextViews; which one is active is not tracked by this
   * class.
   */
  @NonNull
  public final TextView dollarSwitch;

  @NonNull
  public final TextView centsSwitch;

  @NonNull
  public final TextView txSplitTotalCaption;

  @NonNull
  public final TextView txSplitPercentCaption;

  public SplitBinding(@NonNull View root, @NonNull AmountFieldView txSplitAmountField,
      @NonNull AmountFieldView splitPercentAmountField, @NonNull AmountFieldView txSplitTaxAmountField,
      @NonNull TextView dollarSwitch, @NonNull TextView centsSwitch,
      @NonNull TextView txSplitTotalCaption, @NonNull TextView txSplitPercentCaption) {
    this.root = root;
    this.txSplitAmountField = txSplitAmountField;
    this.splitPercentAmountField = splitPercentAmountField;
    this.txSplitTaxAmountField = txSplitTaxAmountField;
    this.dollarSwitch = dollarSwitch;
    this.centsSwitch = centsSwitch;
    this.txSplitTotalCaption = txSplitTotalCaption;
    this.txSplitPercentCaption = txSplitPercentCaption;
  }

  @NonNull
  public static SplitBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Passing parent with attach false lets the root's layout_width and layout_height become
    // params of parent's type while the root stays detached; parent must not be null here.
    View root = inflater.inflate(R.layout.item_split_amount_section, parent, false);
    // Each id is looked up under the new root; an id missing from the layout leaves null in that
    // field, since nothing here checks the lookups.
    return new SplitBinding(root, root.findViewById(R.id.tx_split_amount_field),
        root.findViewById(R.id.split_percent_amount_field), root.findViewById(R.id.tx_split_tax_amount_field),
        root.findViewById(R.id.dollar_switch), root.findViewById(R.id.cents_switch),
        root.findViewById(R.id.tx_split_total_caption), root.findViewById(R.id.tx_split_percent_caption));
  }
}

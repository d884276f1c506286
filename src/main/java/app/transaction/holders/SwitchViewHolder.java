/*
 * Sets up a settings row holding a switch, and colors that switch once at construction. It builds
 * a checked-change listener that forwards the new state to the receipt listener's `onPdfChanged`,
 * and skips the call when no receipt listener was given. The switch thumb and track each get a
 * ColorStateList: a branded color when checked, and a fixed gray resource color otherwise.
 */
package app.transaction.holders;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.branding.ColorKey;
import app.transactiondetail.ReceiptListener;
import app.ui.binding.SettingsRowBinding;

import com.sylatix.smartdata.R;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchViewHolder extends RecyclerView.ViewHolder {
    public final app.transactiondetail.ReceiptListener listener;
    public final BrandingProvider branding;
    public final SettingsRowBinding binding;
    public final CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public SwitchViewHolder(SettingsRowBinding binding, ReceiptListener listener, BrandingProvider brandingResources) {
        super(binding.root);
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(brandingResources, "brandingResources");
        this.binding = binding;
        this.listener = listener;
        this.branding = brandingResources;

        // `listener` is allowed to be null here; in that case the state change is simply ignored.
        this.checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Intrinsics.checkNotNullParameter(buttonView, "$noName_0");
                ReceiptListener listener = SwitchViewHolder.this.listener;
                if (listener != null) {
                    listener.onPdfChanged(isChecked);
                }
            }
        };

        // ColorStateList takes the first entry that matches, so the checked state must come first;
        // the empty state array matches everything else, which means unchecked.
        int[][] states = new int[][]{{android.R.attr.state_checked}, new int[0]};
        int[] color = new int[]{this.branding.getColorValue(ColorKey.SECONDARY_ICON), this.binding.splitsToggle.getContext().getColor(R.color.submitted_gray)};
        this.binding.splitsToggle.setThumbTintList(new ColorStateList(states, color));

        states = new int[][]{{android.R.attr.state_checked}, new int[0]};
        // The track uses the same order of states, with MEDIUM when checked and the input-baseline
        // color otherwise.
        color = new int[]{this.branding.getColorValue(ColorKey.MEDIUM), this.binding.splitsToggle.getContext().getColor(R.color.input_field_baseline)};
        this.binding.splitsToggle.setTrackTintList(new ColorStateList(states, color));
    }
}

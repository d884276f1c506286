/*
 * Row holding the next-page loading spinner; the constructor tints its indeterminate drawable with
 * the branding SECONDARY_ICON color.
 */
package app.transactions.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.branding.ColorKey;

import com.sylatix.smartdata.R;

/** Loading spinner shown while the next page loads. */
public final class ProgressViewHolder extends RecyclerView.ViewHolder {
  public ProgressViewHolder(View itemView, BrandingProvider brandingResources) {
    super(itemView);

    // The item view must contain next_page_loading, or this lookup returns null and the tint call
    // throws.
    ProgressBar progressBar = itemView.findViewById(R.id.next_page_loading);
    int dark3 = brandingResources.getColorValue(ColorKey.SECONDARY_ICON);
    progressBar.setIndeterminateTintList(ColorStateList.valueOf(dark3));
  }
}

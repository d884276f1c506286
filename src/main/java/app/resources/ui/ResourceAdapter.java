/*
 * Shows a mixed list of URL and activity items in a RecyclerView. Each item's getScale value
 * becomes its view type, which picks the holder class wrapped around a shared row layout. Binding
 * sets the label and a click listener that forwards to the ResourceClickListener. Callers replace
 * the contents of items and then call notifyDataSetChanged.
 */
package app.resources.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.model.field.TimestampedAmount;
import app.resources.model.ActivityResourceUiModel;
import app.resources.model.UrlResourceUiModel;
import app.resources.ui.holder.ActivityItemClickListener;
import app.resources.ui.holder.ActivityResourceViewHolder;
import app.resources.ui.holder.UrlItemClickListener;
import app.resources.ui.holder.UrlResourceViewHolder;

import com.sylatix.smartdata.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BrandingProvider branding;
    public final ResourceClickListener listener;
    /**
     * The reference is final and the contents are replaced in place; RecyclerView positions index
     * straight into this list.
     */
    public final List<TimestampedAmount> items = new ArrayList();

    public ResourceAdapter(BrandingProvider brandingProvider, ResourceClickListener resourceClickListener) {
        Intrinsics.checkNotNullParameter(brandingProvider, "branding");
        Intrinsics.checkNotNullParameter(resourceClickListener, "listener");
        this.branding = brandingProvider;
        this.listener = resourceClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Delegates to the item's getScale, so URL items report 1 and activity items 2.
     */
    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getScale();
    }

    // View type 1 is a URL resource, view type 2 an activity resource.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        RecyclerView.ViewHolder activityResourceViewHolder = null;
        // Both holder types share one row layout; attachToRoot is false because RecyclerView adds
        // the row to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selectable_resource, viewGroup, false);
        if (viewType != 1) {
            if (viewType == 2) {
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                activityResourceViewHolder = new ActivityResourceViewHolder(inflate, this.listener, this.branding);
            }
            if (activityResourceViewHolder != null) {
                return activityResourceViewHolder;
            }
            // Reached for any view type other than 1 or 2, for example 0 from an item whose
            // getScale returns 0.
            throw new IllegalArgumentException(viewType + " is not a valid ResourceAdapter view type.");
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        UrlResourceViewHolder urlResourceViewHolder = new UrlResourceViewHolder(inflate, this.listener, this.branding);
        return urlResourceViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TimestampedAmount timestampedAmount = this.items.get(position);
        if (holder instanceof UrlResourceViewHolder) {
            UrlResourceViewHolder urlResourceViewHolder = (UrlResourceViewHolder) holder;
            // The cast relies on holder and item agreeing, which holds while the holder was
            // created from this item's own getScale value.
            UrlResourceUiModel urlResourceUiModel = (UrlResourceUiModel) timestampedAmount;
            Intrinsics.checkNotNullParameter(urlResourceUiModel, "model");
            TextView textView = urlResourceViewHolder.textView;
            // Joins the label and arrow with two spaces, and the arrow string brings two more, so
            // "Help" shows as Help, four spaces, then the arrow.
            String format = String.format("%s  %s", Arrays.copyOf(new Object[]{urlResourceUiModel.text, "  ➔"}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            textView.setText(format);
            // A fresh listener on every bind makes a recycled row act on its current model, not an
            // earlier one.
            urlResourceViewHolder.itemView.setOnClickListener(new UrlItemClickListener(urlResourceViewHolder, urlResourceUiModel));
            // UrlItemClickListener reads this holder field when the row is tapped, rather than the
            // model's url.
            urlResourceViewHolder.url = urlResourceUiModel.url;
        } else if (holder instanceof ActivityResourceViewHolder) {
            ActivityResourceViewHolder activityResourceViewHolder = (ActivityResourceViewHolder) holder;
            ActivityResourceUiModel activityResourceUiModel = (ActivityResourceUiModel) timestampedAmount;
            Intrinsics.checkNotNullParameter(activityResourceUiModel, "model");
            TextView textView2 = activityResourceViewHolder.textView;
            String format2 = String.format("%s  %s", Arrays.copyOf(new Object[]{activityResourceUiModel.text, "  ➔"}, 2));
            Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
            textView2.setText(format2);
            activityResourceViewHolder.itemView.setOnClickListener(new ActivityItemClickListener(activityResourceViewHolder, activityResourceUiModel));
        }
    }
}

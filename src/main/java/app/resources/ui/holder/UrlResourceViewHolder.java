/*
 * Row holder for URL resources that keeps the click listener, a label view coloured from branding,
 * and a url field filled in during bind.
 */
package app.resources.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.branding.BrandingProvider;
import app.branding.ColorKey;
import app.resources.ui.ResourceClickListener;

import com.sylatix.smartdata.R;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;

import kotlin.jvm.internal.Intrinsics;

public final class UrlResourceViewHolder extends RecyclerView.ViewHolder {
    /**
     * UrlItemClickListener reads this field on each tap, together with the url below.
     */
    public final ResourceClickListener listener;
    public final MaxSizeTextView textView;
    /**
     * Null after construction; ResourceAdapter assigns it right after attaching the click
     * listener, and UrlItemClickListener requires it to be non-null.
     */
    public String url;

    public UrlResourceViewHolder(View view, ResourceClickListener resourceClickListener, BrandingProvider brandingProvider) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(resourceClickListener, "listener");
        Intrinsics.checkNotNullParameter(brandingProvider, "branding");
        this.listener = resourceClickListener;
        // The inflated row needs a MaxSizeTextView with id resource_text; a missing view fails the
        // null check and a view of another type fails the cast.
        View findViewById = view.findViewById(R.id.resource_text);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.resource_text)");
        MaxSizeTextView maxSizeTextView = (MaxSizeTextView) findViewById;
        this.textView = maxSizeTextView;
        // Coloured once here from the branding text-button colour; later binds set only the text,
        // so recycled rows keep this colour.
        maxSizeTextView.setTextColor(brandingProvider.getColorValue(ColorKey.TEXT_BUTTON));
    }
}

/*
 * Holds the views of one environment row, looks them up once in the constructor and tints the
 * check icon with colours from the branding provider. One click listener is attached per row. It
 * reads selectedEnvironment when the click happens, so the adapter can rebind the holder to
 * another environment without replacing the listener.
 */
package app.environment2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatix.smartdata.R;

import app.branding.BrandingProvider;
import app.branding.ColorKey;
import app.environment.Environment;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ApiEnvironmentViewHolder extends RecyclerView.ViewHolder {
  public ApiEnvironmentViewHolder(View itemView, final ApiEnvironmentSelectListener listener, BrandingProvider brandingResources) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView, "itemView");
    Intrinsics.checkNotNullParameter(brandingResources, "brandingResources");
    // Each lookup is checked for null. A layout that lacks one of the three ids therefore fails
    // here with an exception, not later during binding.
    View view = itemView.findViewById(R.id.environment_name_text);
    Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.environment_name_text)");
    this.nameText = (TextView) view;
    view = itemView.findViewById(R.id.environment_selected_icon);
    Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.environment_selected_icon)");
    this.selectedIcon = (ImageView) view;
    view = itemView.findViewById(R.id.api_environment_item_layout);
    Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.api_environment_item_layout)");
    this.layout = (LinearLayout) view;
    itemView.setOnClickListener(
        new View.OnClickListener() {
          public final void onClick(View clicked) {
            // Nothing is reported until the adapter has bound an environment, and nothing is
            // reported when no listener was supplied.
            Environment environment = ApiEnvironmentViewHolder.this.selectedEnvironment;
            if (environment != null) {
              ApiEnvironmentSelectListener selectListener = listener;
              if (selectListener != null) {
                selectListener.onEnvironmentSelected(environment);
              }
            }
          }
        }
    );
    Context context = itemView.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
    // The tinted check drawable is built once per holder from two branding colours. The adapter
    // only toggles the icon's visibility.
    Drawable checkIcon = AppUtilsKt.createTintedIcon(context, R.drawable.ic_check, brandingResources.getColorValue(ColorKey.SECONDARY_ICON), brandingResources.getColorValue(ColorKey.LIGHT));
    this.selectedIcon.setImageDrawable(checkIcon);
  }


  /**
   * The only mutable field. It is null until the first bind, and onBindViewHolder overwrites it on
   * every bind.
   */
  public Environment selectedEnvironment;
  public final TextView nameText;
  public final ImageView selectedIcon;
  public final LinearLayout layout;
}

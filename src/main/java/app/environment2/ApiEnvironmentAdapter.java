/*
 * Gives a RecyclerView one row per API environment and marks the row that matches the environment
 * saved in the preference store. The constructor fixes the list once. When switching is allowed it
 * keeps every environment flagged for the switcher; otherwise it keeps only flagged environments
 * that are not development environments. Rows are created as ApiEnvironmentViewHolder instances
 * that share the adapter's listener and branding provider. Binding writes each environment into
 * its holder so that a click on the row can report it.
 */
package app.environment2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatix.smartdata.R;

import java.util.ArrayList;
import java.util.List;

import app.branding.BrandingProvider;
import app.datastore.PreferenceStore;
import app.environment.Environment;
import kotlin.jvm.internal.Intrinsics;

public final class ApiEnvironmentAdapter extends RecyclerView.Adapter {
  /**
   * The listener may be null, because the holder checks it before calling. canSwitchEnvironments
   * only chooses which filter builds the list.
   */
  public ApiEnvironmentAdapter(boolean canSwitchEnvironments, PreferenceStore datastore, ApiEnvironmentSelectListener listener,
                               BrandingProvider brandingResources) {
    super();

    Intrinsics.checkNotNullParameter(datastore, "datastore");

    Intrinsics.checkNotNullParameter(brandingResources, "brandingResources");

    this.datastore = datastore;
    this.listener = listener;
    this.brandingResources = brandingResources;
    List<Environment> shownEnvironments;
    if (canSwitchEnvironments) {
      Environment.Companion companion = Environment.Companion;
      Environment[] values = Environment.values();
      ArrayList<Environment> filtered = new ArrayList<>();

      // Both filters walk Environment.values() in declaration order, so the rows appear in enum
      // order.
      for (int index = 0; index < values.length; ++index) {
        Environment it = values[index];
        if (it.getShowInSwitcher()) {
          filtered.add(it);
        }
      }

      shownEnvironments = filtered;
    } else {
      Environment.Companion companion = Environment.Companion;
      Environment[] values = Environment.values();
      ArrayList<Environment> filtered = new ArrayList<>();

      for (int index = 0; index < values.length; ++index) {
        Environment it = values[index];
        // For example, an environment that is flagged for the switcher and is also a development
        // environment appears only when canSwitchEnvironments is true.
        if (it.getShowInSwitcher() && !it.getDevEnvironment()) {
          filtered.add(it);
        }
      }

      shownEnvironments = filtered;
    }

    // The list never changes after construction. getItemCount and onBindViewHolder both index into
    // it.
    this.environments = shownEnvironments;
  }

  public final PreferenceStore datastore;
  public final ApiEnvironmentSelectListener listener;
  public final BrandingProvider brandingResources;
  public final List<Environment> environments;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds only because every holder comes from onCreateViewHolder below.
    ApiEnvironmentViewHolder holder = (ApiEnvironmentViewHolder) viewHolder;
    Intrinsics.checkNotNullParameter(holder, "holder");
    Environment environment = this.environments.get(position);
    // The selection is an identity comparison with the stored environment, made at bind time. A
    // later change in the store shows only after the rows are bound again.
    boolean isSelected = this.datastore.getApiEnvironment() == environment;
    Intrinsics.checkNotNullParameter(environment, "apiEnvironment");
    // The holder's click listener reads this field. A recycled holder therefore reports the
    // environment it was last bound to.
    holder.selectedEnvironment = environment;
    holder.nameText.setText(environment.getLabel());
    holder.layout.setSelected(isSelected);
    // INVISIBLE, unlike GONE, keeps the icon's space in the layout whether or not the icon is
    // shown.
    holder.selectedIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because RecyclerView adds the row itself. The parent is still passed
    // so that the row's layout params are resolved against it.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_api_environment, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inflate(R.layout.item_api_environment, parent, false)");
    return new ApiEnvironmentViewHolder(view, this.listener, this.brandingResources);
  }

  @Override
  public int getItemCount() {
    return this.environments.size();
  }
}

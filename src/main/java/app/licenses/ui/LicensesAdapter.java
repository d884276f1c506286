/*
 * Feeds a RecyclerView with library entries. Each row is inflated from item_license and filled
 * with the library's name, author, version, description and first license name. Both the row count
 * and binding read the libraries field. Replacing the list needs the usual RecyclerView notify
 * call before the view refreshes.
 */
package app.licenses.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatix.smartdata.R;
import com.mikepenz.aboutlibraries.entity.Library;
import com.mikepenz.aboutlibraries.entity.License;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class LicensesAdapter extends RecyclerView.Adapter<LicenseViewHolder> {

    /**
     * Kotlin's shared empty list, so getItemCount returns 0 until a real list is assigned.
     */
    public List<Library> libraries = EmptyList.INSTANCE;

    @Override
    public LicenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_license, parent, false);
        return new LicenseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return libraries.size();
    }

    @Override
    public void onBindViewHolder(LicenseViewHolder holder, int position) {
        final LicenseViewHolder viewHolder = holder;

        final Library model = libraries.get(position);

        viewHolder.libraryName.setText(model.getLibraryName());
        viewHolder.libraryAuthor.setText(model.getAuthor());
        viewHolder.libraryVersion.setText(model.getLibraryVersion());
        viewHolder.libraryDescription.setText(model.getLibraryDescription());

        // Only the first license in the set is shown. If the set is null or empty, the license
        // view is not written in this bind.
        final Set<License> licenses = model.getLicenses();
        if (licenses != null) {
            final License license = CollectionsKt.firstOrNull(licenses);
            if (license != null) {
                viewHolder.licenseVersion.setText(license.getLicenseName());
            }
        }
    }

}

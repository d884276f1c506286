/*
 * Holds one row of the license list. It looks up its five text views once, when the row is
 * created, so that each bind can fill them without searching the view tree again.
 */
package app.licenses.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatix.smartdata.R;

public final class LicenseViewHolder extends RecyclerView.ViewHolder {

    public final TextView libraryName;
    public final TextView libraryAuthor;
    public final TextView libraryDescription;
    public final TextView licenseVersion;
    public final TextView libraryVersion;

    /**
     * The view must come from a layout that contains all five ids. A missing id leaves its field
     * null, and setText on that field during bind would throw.
     */
    public LicenseViewHolder(View view) {
        super(view);
        libraryName = view.findViewById(R.id.library_name);
        libraryAuthor = view.findViewById(R.id.library_author);
        libraryDescription = view.findViewById(R.id.library_description);
        licenseVersion = view.findViewById(R.id.license_version);
        libraryVersion = view.findViewById(R.id.library_version);
    }

}

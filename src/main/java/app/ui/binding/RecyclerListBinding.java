/*
 * Holds the root, close icon and list of an options list. The constructor takes six views and
 * keeps three; there is no inflate or bind, so the caller supplies the views.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Generic list binding that shows a RecyclerView.
 */
public final class RecyclerListBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView itemList;

    /**
     * optionsListScreenLayout, statusEmpty and statusEmptyMessage are accepted but not stored.
     */
    public RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull ImageView crossButton,
        @NonNull RecyclerView optionsList, @NonNull LinearLayout optionsListScreenLayout,
        @NonNull ConstraintLayout statusEmpty, @NonNull MaxSizeTextView statusEmptyMessage) {
        this.rootLayout = rootView;
        this.iconImage = crossButton;
        this.itemList = optionsList;
    }

}

/*
 * Inflates activity_receipt_image and keeps its root, zoomable image, close button and toolbar.
 * inflate optionally attaches the root to a parent and then builds the binding from three id
 * lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.ortiz.touchview.TouchImageView;
import com.sylatix.smartdata.R;

/**
 * Screen for displaying an image with a close button and toolbar.
 */
public final class ImageViewerBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TouchImageView imageView;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final Toolbar toolbar;

    public ImageViewerBinding(@NonNull LinearLayout rootView, @NonNull TouchImageView image,
        @NonNull Button closeButton, @NonNull Toolbar toolbar) {
        this.root = rootView;
        this.imageView = image;
        this.closeButton = closeButton;
        this.toolbar = toolbar;
    }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent may be null. Because attachToRoot is false, a given parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_receipt_image, parent, false);
    // The null check lets attachToParent be true with no parent; in that case the root is simply
    // left unattached.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // The lookups are unchecked, so a missing image, close_button or toolbar id leaves the
    // matching field null.
    return new ImageViewerBinding((LinearLayout) root, root.findViewById(R.id.image), root.findViewById(R.id.close_button),
        root.findViewById(R.id.toolbar));
  }
}

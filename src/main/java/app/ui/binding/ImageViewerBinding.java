package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.ortiz.touchview.TouchImageView;

/**
 * Screen for displaying an image with a close button and toolbar.
 */
public final class ImageViewerBinding {
    @NonNull
    public final LinearLayout a;

    @NonNull
    public final TouchImageView b;

    @NonNull
    public final Button c;

    @NonNull
    public final Toolbar d;

    /**
     * All four arguments are stored in order: a root, b touch image view, c close button, d
     * toolbar.
     */
    public ImageViewerBinding(@NonNull LinearLayout rootView, @NonNull TouchImageView image,
        @NonNull Button closeButton, @NonNull Toolbar toolbar) {
        this.a = rootView;
        this.b = image;
        this.c = closeButton;
        this.d = toolbar;
    }

}

/*
 * Builds the activity_web_view screen and keeps its root, close icon, progress bar, status text
 * and web view. The web view wrapper is passed in but not stored.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import android.view.LayoutInflater;
import com.sylatix.smartdata.R;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Screen that displays web content and a status message.
 */
public final class WebContentBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaxSizeTextView title;

  @NonNull
  public final WebView webview;

  /**
   * The fifth argument, webViewWrapper, is skipped, so webview holds the sixth. Root and wrapper
   * are both ConstraintLayout, so swapping them still compiles.
   */
  public WebContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelButton,
      @NonNull ProgressBar progressBar, @NonNull MaxSizeTextView tcStatusTextView,
      @NonNull ConstraintLayout webViewWrapper, @NonNull WebView webView) {
    this.root = rootView;
    this.close = cancelButton;
    this.progressBar = progressBar;
    this.title = tcStatusTextView;
    this.webview = webView;
  }

  /** Inflates activity_web_view. */
  @NonNull
  public static WebContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and not attached, and the cast requires the layout root
    // to be a ConstraintLayout. None of the five lookups below is null-checked.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.activity_web_view, null, false);
    return new WebContentBinding(root, root.findViewById(R.id.close), root.findViewById(R.id.progress_bar),
        root.findViewById(R.id.title), root.findViewById(R.id.webview_wrapper), root.findViewById(R.id.webview));
  }
}

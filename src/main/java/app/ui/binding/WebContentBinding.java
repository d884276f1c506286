package app.ui.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Screen that displays web content and a status message.
 */
public final class WebContentBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final ImageView b;

  @NonNull
  public final ProgressBar c;

  @NonNull
  public final MaxSizeTextView d;

  @NonNull
  public final WebView e;

  /**
   * Fields a to e take root, cancel button, progress bar, status text and web view.
   * webViewWrapper, passed between the last two, has no field.
   */
  public WebContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelButton,
      @NonNull ProgressBar progressBar, @NonNull MaxSizeTextView tcStatusTextView,
      @NonNull ConstraintLayout webViewWrapper, @NonNull WebView webView) {
    this.a = rootView;
    this.b = cancelButton;
    this.c = progressBar;
    this.d = tcStatusTextView;
    this.e = webView;
  }
}

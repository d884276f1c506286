package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.sylatix.smartdata.R;

/**
 * A View Binding holding the views of a web view screen.
 *
 * @property root the root layout for this view.
 * @property progressContainer the [FrameLayout] containing the progress bar
 * @property progressBar the [ProgressBar]
 * @property webView the [WebView] for this screen
 */
public final class WebViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public WebViewBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout progressContainer, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.root = root;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.web_view, null, false);
    return new WebViewBinding((LinearLayout) root, root.findViewById(R.id.progressContainer),
        root.findViewById(R.id.progressBar), root.findViewById(R.id.webView));
  }
}

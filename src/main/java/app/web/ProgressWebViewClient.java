package app.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.binding.WebContentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressWebViewClient extends WebViewClient {

    /**
     * Only an exact match of this url changes the bar; loads of any other url leave it as it is.
     */
    public final String url;
    public final WebContentBinding binding;

    /**
     * Both arguments are kept as given; url is matched on each page start and finish.
     */
    public ProgressWebViewClient(String url, WebContentBinding binding) {
        this.url = url;
        this.binding = binding;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // hide the loading bar once the tracked url has finished loading
        if (Intrinsics.areEqual(url, this.url)) {
            this.binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // show the loading bar when the tracked url starts loading
        if (Intrinsics.areEqual(url, this.url)) {
            this.binding.progressBar.setVisibility(View.VISIBLE);
        }
    }
}

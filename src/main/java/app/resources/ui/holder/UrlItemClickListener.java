/*
 * Click handler for a URL row that passes the holder's current url and the model's label to
 * openUrl.
 */
package app.resources.ui.holder;

import android.view.View;

import app.resources.model.UrlResourceUiModel;
import app.resources.ui.ResourceClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class UrlItemClickListener implements View.OnClickListener {
    public final UrlResourceViewHolder holder;
    public final UrlResourceUiModel model;

    public UrlItemClickListener(UrlResourceViewHolder urlResourceViewHolder, UrlResourceUiModel urlResourceUiModel) {
        this.holder = urlResourceViewHolder;
        this.model = urlResourceUiModel;
    }

    /**
     * The url comes from the holder and the label from the model captured at bind; ResourceAdapter
     * sets both from the same item on each bind.
     */
    @Override
    public final void onClick(View view) {
        UrlResourceViewHolder urlResourceViewHolder = this.holder;
        ResourceClickListener resourceClickListener = urlResourceViewHolder.listener;
        String str = urlResourceViewHolder.url;
        // The url stays null until the first bind, and a click before then throws the Kotlin
        // uninitialized-property exception.
        if (str != null) {
            resourceClickListener.openUrl(str, this.model.text);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("url");
            throw null;
        }
    }
}

/*
 * Appends text to a TextView once, at its first pre-draw after registration, when the line count
 * reflects laid-out wrapping; a multi-line view gets a newline first.
 */
package app.listeners.fields;

import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class AppendTextOnDraw implements ViewTreeObserver.OnPreDrawListener {

    public final TextView textView;
    public final String text;

    public AppendTextOnDraw(TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }


    @Override
    public boolean onPreDraw() {
        // Removed before appending, so the redraw the append causes finds no listener and nothing
        // is added twice.
        textView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Put the appended text on its own line once the view wraps.
        if (textView.getLineCount() > 1) {
            textView.append("\n");
        }

        if (text != null) {
            textView.append(String.valueOf(text));
        }

        return true;
    }
}

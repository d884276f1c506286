/*
 * One-shot pre-draw listener that appends text to a TextView after layout. It adds a line break
 * first when the existing text already spans several lines.
 */
package app.listeners.fields;

import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class AppendNoteOnDraw implements ViewTreeObserver.OnPreDrawListener {

    public final TextView textView;

    public final String text;

    public AppendNoteOnDraw(TextView textView, String text) {
        super();
        this.textView = textView;
        this.text = text;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering first makes it run once, since the append triggers another draw that would
        // otherwise append again.
        textView.getViewTreeObserver().removeOnPreDrawListener(this);

        // Put the appended text on its own line once the view wraps.
        if (textView.getLineCount() > 1) {
            textView.append("\n");
        }

        if (text != null) {
            textView.append(String.valueOf(text));
        }

        // Returning true lets the pending frame draw.
        return true;
    }
}

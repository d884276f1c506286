/*
 * Runs once after the text view has been laid out. If the styled "title (suffix)" text took more
 * than one line, it rewrites the text so the bracketed suffix starts on a line of its own. The
 * styling still covers only the title part.
 */
package app.transaction.holders;

import android.view.View;
import android.widget.TextView;

public final class LineWrapRunnable implements Runnable {
  public final View view;
  public final TextView textView;
  public final String text;
  public final String suffix;
  public final StyledAmountViewHolder holder;
  public final int color;
  public final int style;

  public LineWrapRunnable(View view, TextView textView, String text, String suffix, StyledAmountViewHolder holder, int color, int style) {
    this.view = view;
    this.textView = textView;
    this.text = text;
    this.suffix = suffix;
    this.holder = holder;
    this.color = color;
    this.style = style;
  }

  @Override
  public final void run() {
    // Move the bracketed part onto its own line when the text wraps
    if (this.textView.getLineCount() > 1) {
      String sb_text = this.text + "\n(" + this.suffix + ')';
      this.textView.setText(this.holder.styleText(sb_text, this.color, this.style, this.text.length()));
    }

  }
}

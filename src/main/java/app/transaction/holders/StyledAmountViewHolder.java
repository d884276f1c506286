/*
 * Renders a "title (value)" summary line in which only the title part gets a color and a text
 * style. `setStyledText` sets the single-line form right away and registers a one-shot pre-draw
 * action (LineWrapRunnable). After layout, if the text wrapped, that action rewrites it with the
 * bracketed value on its own line, reusing `styleText` so the styling stays on the title.
 */
package app.transaction.holders;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SummaryTextBinding;

import kotlin.jvm.internal.Intrinsics;

public final class StyledAmountViewHolder extends RecyclerView.ViewHolder {
  public final SummaryTextBinding binding;

  public StyledAmountViewHolder(SummaryTextBinding binding) {
    super(binding.rootLayout);
    Intrinsics.checkNotNullParameter(binding, "binding");
    this.binding = binding;
  }

  /**
   * Color and style spans both cover characters 0 to `size`, exclusive; `size` must not exceed the
   * text length.
   */
  public final Spannable styleText(String text, int color, int style, int size) {
    SpannableString spannableString = new SpannableString(text);
    spannableString.setSpan(new ForegroundColorSpan(color), 0, size, 33);
    spannableString.setSpan(new StyleSpan(style), 0, size, 33);
    return spannableString;
  }

  public final void setStyledText(TextView tv, String title, String value, int color, int style) {
    // For example, title "Tax" and value "5.00" give "Tax (5.00)", with the first 3 characters
    // styled.
    String totalText = title + " (" + value + ")";
    tv.setText(this.styleText(totalText, color, style, title.length()));
    // Wrap amount field if needed
    Intrinsics.checkNotNull(androidx.core.view.OneShotPreDrawListener.add(tv, new LineWrapRunnable(tv, tv, title, value, this, color, style)),
        "OneShotPreDrawListener.add(this) { action(this) }");
  }
}

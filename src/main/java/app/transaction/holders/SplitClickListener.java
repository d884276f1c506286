/*
 * Turns a click into an `onOptionSelected` call carrying the holder's current `position`.
 */
package app.transaction.holders;

import android.view.View;

import app.listeners.fields.OptionSelectListener;

public final class SplitClickListener implements View.OnClickListener {
  public final OptionSelectListener listener;
  public final SplitItemViewHolder holder;

  public SplitClickListener(OptionSelectListener listener, SplitItemViewHolder holder) {
    this.listener = listener;
    this.holder = holder;
  }

  @Override
  public final void onClick(View it) {
    // `position` is read when the click happens, not when the listener is built, so a value
    // updated during binding is the one reported.
    this.listener.onOptionSelected(this.holder.position);
  }
}

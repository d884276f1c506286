/*
 * Pairs a ClearFocusEditText with a TextInputLayout, both passed in by the caller.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.sylatix.smartdata.view.field.ClearFocusEditText;

public final class InputFieldBinding {
  public final ClearFocusEditText input;

  public final TextInputLayout textInputLayout;

  /**
   * editText is stored as input and inputLayout as textInputLayout.
   */
  public InputFieldBinding(View rootView, ClearFocusEditText editText,
      TextInputLayout inputLayout) {
    this.input = editText;
    this.textInputLayout = inputLayout;
  }
}

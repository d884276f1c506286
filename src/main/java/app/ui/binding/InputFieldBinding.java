package app.ui.binding;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.sylatix.smartdata.view.field.ClearFocusEditText;

public final class InputFieldBinding {
  public final ClearFocusEditText editText;

  public final TextInputLayout inputLayout;

  /**
   * Keeps the edit text and its TextInputLayout as given, including null.
   */
  public InputFieldBinding(View rootView, ClearFocusEditText editText,
      TextInputLayout inputLayout) {
    this.editText = editText;
    this.inputLayout = inputLayout;
  }
}

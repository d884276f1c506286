/*
 * Rewrites the accessibility node of a Material text input so screen readers hear a required
 * marker and a character counter. After the superclass fills the node, a required field has a
 * leading "* " removed from its label and the rest wrapped in the form_field_required string. The
 * label is read from the hint when the field has text and from the node text when it is empty.
 * When the layout's counter is on, the current length and the counter maximum are appended through
 * form_field_counter.
 */
package app.dialog.date;

import com.sylatix.smartdata.R;
import kotlin.text.StringsKt;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.textfield.TextInputLayout;

public final class FormFieldAccessibilityDelegate extends TextInputLayout.AccessibilityDelegate {
    public final FormFieldView formField;

    public FormFieldAccessibilityDelegate(FormFieldView formFieldView) {
        super(formFieldView.getTextInputLayout());
        this.formField = formFieldView;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The superclass must run first because it fills the node text and hint that the steps
        // below read and rewrite.
        super.onInitializeAccessibilityNodeInfo(host, info);
        EditText editText = this.formField.getTextInputLayout().getEditText();
        FormFieldView field = formField;
        boolean required = field.required;
        if (required) {
            CharSequence text = field.getText();
            if (!(text == null || text.length() == 0)) {
                // A filled field carries its label in the hint text
                CharSequence hint;
                if (Build.VERSION.SDK_INT >= 26) {
                    hint = info.getHintText();
                } else {
                    // Below API 26 the hint lives in the node's extras under the compat key, so it
                    // is read from there instead.
                    hint = info.getExtras().getCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.HINT_TEXT_KEY");
                }
                if (hint != null) {
                    // removePrefix leaves text without the prefix unchanged, so "* Email" and
                    // "Email" both become "Email".
                    CharSequence strippedHint = StringsKt.removePrefix(hint, "* ");
                    String string = this.formField.getContext().getString(R.string.form_field_required, strippedHint);
                    info.setHintText(string);
                }
            } else {
                CharSequence label = info.getText();
                if (label != null) {
                    CharSequence strippedLabel = StringsKt.removePrefix(label, "* ");
                    String string2 = this.formField.getContext().getString(R.string.form_field_required, strippedLabel);
                    info.setText(string2);
                }
            }
        }
        // Runs after the required rewrite, so the counter is appended to the already rewritten
        // node text.
        if (this.formField.getTextInputLayout().isCounterEnabled()) {
            Integer num = null;
            if (editText != null) {
                Editable editable = editText.getText();
                if (editable != null) {
                    num = Integer.valueOf(editable.length());
                }
            }
            String currentLength = String.valueOf(num);
            String maxLength = String.valueOf(this.formField.getTextInputLayout().getCounterMaxLength());
            String counterText = info.getText() + ", " + this.formField.getContext().getString(R.string.form_field_counter, currentLength, maxLength);
            info.setText(counterText);
        }
    }
}

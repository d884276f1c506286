/*
 * Accessibility delegate for a SubmitCreateButtonView that fills in the node info screen readers
 * use for it, taking the spoken text from the button's binding labels.
 */
package app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylatix.smartdata.view.SubmitCreateButtonView;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitButtonAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {
    public final SubmitCreateButtonView submitButton;

    public SubmitButtonAccessibilityDelegate(SubmitCreateButtonView submitCreateButtonView) {
        this.submitButton = submitCreateButtonView;
    }

    // Announces the view as a button and reads out whichever label is visible.
    @Override
    public void onInitializeAccessibilityNodeInfo(View view, androidx.core.view.accessibility.AccessibilityNodeInfoCompat bVar) {
        Intrinsics.checkNotNullParameter(bVar, "info");
        super.onInitializeAccessibilityNodeInfo(view, bVar);
        String simpleName = Button.class.getSimpleName();
        // The role description extra makes services announce the simple class name of Button
        // rather than the view's own type.
        bVar.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", simpleName);
        TextView textView = this.submitButton.binding.submitCreateButtonLabel;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.submitCreateButtonLabel");
        // Visibility 0 is View.VISIBLE; in any other state the alternate label's text is read,
        // whether or not that label is itself shown.
        if (textView.getVisibility() == 0) {
            bVar.setContentDescription(this.submitButton.binding.submitCreateButtonLabel.getText());
        } else {
            bVar.setContentDescription(this.submitButton.binding.submitCreateButtonAltLabel.getText());
        }
    }
}

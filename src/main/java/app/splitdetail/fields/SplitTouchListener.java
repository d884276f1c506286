/*
 * On any touch of the view it is attached to, hides the soft keyboard and the binding's keypad.
 */
package app.splitdetail.fields;

import android.view.MotionEvent;
import android.view.View;

import app.ui.binding.KeypadScreenBinding;
import app.util.AppUtilsKt;

import com.sylatix.smartdata.splitDetail.view.SplitDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplitTouchListener implements View.OnTouchListener {
    public final SplitDetailActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AppUtilsKt.hideKeyboard(this.activity);
        KeypadScreenBinding binding = this.activity.binding;
        // Throws if the activity's binding has not been set yet.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.keypad.hide();
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }

    public SplitTouchListener(SplitDetailActivity activity) {
        this.activity = activity;
    }
}

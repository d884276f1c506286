/*
 * Makes accessibility services report a view as an instance of a chosen class, by overwriting the
 * class name in the node info after the default fill-in has run.
 */
package app.device;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityClassNameDelegate extends View.AccessibilityDelegate {
    public final Class targetClass;

    public AccessibilityClassNameDelegate(Class targetClass) {
        super();
        this.targetClass = targetClass;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        if (info != null) {
            info.setClassName(targetClass.getName());
        }
    }
}

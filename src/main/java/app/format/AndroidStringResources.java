/*
 * Implements StringResources by forwarding each lookup to the resources of the Android context
 * given at construction. The varargs arrays are copied before they are handed to the framework
 * formatting calls.
 */
package app.format;

import android.content.Context;

import java.util.Arrays;

public final class AndroidStringResources implements StringResources {

    public final Context appContext;

    public AndroidStringResources(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public String getQuantityString(int resId, int quantity, Object... formatArgs) {
        // The framework picks the plural form from quantity, and formatArgs fill its placeholders.
        // A null formatArgs throws NullPointerException at the length read.
        String quantityString = appContext.getResources().getQuantityString(resId, quantity, Arrays.copyOf(formatArgs, formatArgs.length));
        return quantityString;
    }

    @Override
    public String getFormattedString(int resId, String... formatArgs) {
        String string = appContext.getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
        return string;
    }

    @Override
    public String getString(int resId) {
        String string = appContext.getString(resId);
        return string;
    }
}

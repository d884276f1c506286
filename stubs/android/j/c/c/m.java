// Stand-in for a shrunk library name: j.c.c.m is androidx.appcompat.app.AppCompatDialog.
package j.c.c;

import android.content.Context;

public class m extends androidx.appcompat.app.AppCompatDialog {
    public m(Context context, int theme) { super(context, theme); }

    /** supportRequestWindowFeature */
    public boolean c(int featureId) { return supportRequestWindowFeature(featureId); }
}

// Stand-in for a shrunk library name: j.c.c.n is androidx.appcompat.app.AppCompatDialogFragment; `e` is its onCreateDialog.
package j.c.c;

import android.app.Dialog;
import android.os.Bundle;

public class n extends androidx.appcompat.app.AppCompatDialogFragment {
    public Dialog e(Bundle savedInstanceState) { return super.onCreateDialog(savedInstanceState); }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) { return e(savedInstanceState); }
}

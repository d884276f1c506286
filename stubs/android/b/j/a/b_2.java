// Stand-in for a shrunk library name: b.j.a.b_2 is RootBeer (com.scottyab.rootbeer.RootBeer); each member hands on
// to the library.
package b.j.a;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

import java.util.List;

public final class b_2 extends RootBeer {
    public b_2(Context context) {
        super(context);
    }

    /** Whether any package of the list is installed (RootBeer's isAnyPackageFromListInstalled). */
    public boolean b(List<String> packages) {
        try {
            java.lang.reflect.Method check = RootBeer.class.getDeclaredMethod("isAnyPackageFromListInstalled", List.class);
            check.setAccessible(true);
            return (Boolean) check.invoke(this, packages);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the binary is found in one of the known binary directories. */
    public boolean a(String filename) {
        return checkForBinary(filename);
    }
}

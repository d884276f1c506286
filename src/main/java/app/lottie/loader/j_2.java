/*
 * Callable that loads a composition by resource id through g.e. It reads its preferred context
 * through a weak reference and also keeps a second context strongly as a fallback.
 */
package app.lottie.loader;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class Lambda implements Callable<r<LottieComposition>> {
    public final WeakReference<Context> a;
    public final Context b_5;
    public final int c;
    public final String d;

    public Lambda(WeakReference<Context> weakReference, Context fallbackContext, int resId, String cacheKey) {
        this.a = weakReference;
        this.b_5 = fallbackContext;
        this.c = resId;
        this.d = cacheKey;
    }

    @Override
    public r<LottieComposition> call() {
        Context context = (Context) this.a.get();
        // Falls back to the context passed in once the reference has been cleared.
        if (context == null) {
            context = this.b_5;
        }
        // resId and cacheKey reach g.e unchanged, whichever context was chosen.
        return g.e(context, c, d);
    }
}

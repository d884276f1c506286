/*
 * Callable that loads a composition by raw resource id through g.e, using the context of the given
 * view.
 */
package app.lottie.loader;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public class d implements Callable<r<LottieComposition>> {
    public final LottieAnimationView b_5;
    public final int a;
    public d(LottieAnimationView lottieAnimationView, int resId) {
        this.b_5 = lottieAnimationView;
        this.a = resId;
    }

    @Override
    public r<LottieComposition> call() {
        LottieAnimationView view = this.b_5;
        boolean isInEditMode = view.C;
        Context context = view.getContext();
        // When the view's C flag is set, g.h derives the key passed to g.e. Otherwise the key is
        // null.
        if (isInEditMode) {
            int resId = this.a;
            return g.e(context, resId, g.h(context, resId));
        }
        return g.e(context, this.a, null);
    }
}

/*
 * Callable that loads a composition from a named asset through g.b, using the view's context.
 */
package app.lottie.loader;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Map;
import java.util.concurrent.Callable;

public class e implements Callable<r<LottieComposition>> {
    public final LottieAnimationView b_5;
    public final String a;
    public e(LottieAnimationView lottieAnimationView, String assetName) {
        this.b_5 = lottieAnimationView;
        this.a = assetName;
    }

    @Override
    public r<LottieComposition> call() {
        Context context = this.b_5.getContext();
        if (this.b_5.C) {
            String assetName = this.a;
            Map<String, t<LottieComposition>> tasks = g.a_4;
            // With C set, the key is "asset_" plus the name, so "anim.json" gives
            // "asset_anim.json". Otherwise the key is null.
            return g.b(context, assetName, "asset_" + assetName);
        }
        return g.b(context, this.a, null);
    }
}

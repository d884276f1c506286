/*
 * Callable that holds off on calling g.b for a stored context, name and cache key until it is
 * invoked. All three are passed through unchanged.
 */
package app.lottie.loader;

import android.content.Context;

import java.util.concurrent.Callable;

public class i implements Callable<r<LottieComposition>> {
    public final String c;
    public final Context a;
    public final String b_5;
    public i(Context context, String name, String cacheKey) {
        this.a = context;
        this.b_5 = name;
        this.c = cacheKey;
    }

    @Override
    public r<LottieComposition> call() {
        return g.b(this.a, this.b_5, this.c);
    }
}

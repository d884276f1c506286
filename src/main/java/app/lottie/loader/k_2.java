/*
 * Callable that parses a composition from an input stream through g.c under the given cache key.
 * The stream is read only on call, so it must still be open when the task runs.
 */
package app.lottie.loader;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class k_2 implements Callable<r<LottieComposition>> {
    public final InputStream a;
    public final String b_5;
    public k_2(InputStream inputStream, String cacheKey) {
        this.a = inputStream;
        this.b_5 = cacheKey;
    }

    @Override
    public r<LottieComposition> call() {
        return g.c(this.a, this.b_5);
    }
}

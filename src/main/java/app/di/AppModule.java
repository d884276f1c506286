/*
 * Holds the application passed in, and providers here read its application field directly.
 */
package app.di;

import com.sylatix.smartdata.MastercardApplication;

public final class AppModule {
    public final MastercardApplication application;

    public AppModule(MastercardApplication application) {
        this.application = application;
    }
}

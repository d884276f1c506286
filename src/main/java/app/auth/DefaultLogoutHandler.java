/*
 * Wipes local user state on logout through logout, which runs in a fixed order: an analytics event
 * is tracked and flushed, the preference fields are reset and cleared, two directories are
 * deleted, every database table is cleared and the cookies are dropped. All five collaborators are
 * passed in and kept for the handler's lifetime. Nothing is caught, so an exception in one step
 * skips every step after it, and a logout that fails halfway leaves the later stores untouched.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.sylatix.smartdata.persistence.AppDatabase;

import app.analytics.AnalyticsTracker;
import app.datastore.PreferenceStore;
import app.receipt.ReceiptFiles;

/**
 * Clears the stored preferences, local files, the database and the cookies when the user logs out.
 */

public final class DefaultLogoutHandler implements LogoutHandler {
    public final Context applicationContext;
    public final PreferenceStore datastore;
    public final AppDatabase database;
    public final CookieStore cookiePersistence;
    public final AnalyticsTracker analyticsProvider;
    /**
     * Each checkNotNullParameter call throws before any field is set if its argument is null.
     */
    public DefaultLogoutHandler(Context applicationContext, PreferenceStore datastore, AppDatabase database, CookieStore cookiePersistence, AnalyticsTracker analyticsProvider) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(datastore, "datastore");
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(cookiePersistence, "cookiePersistence");
        Intrinsics.checkNotNullParameter(analyticsProvider, "analyticsProvider");
        this.applicationContext = applicationContext;
        this.datastore = datastore;
        this.database = database;
        this.cookiePersistence = cookiePersistence;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void logout() {

        // Tracking and flushing happen before any stored data is reset, so the event is recorded
        // while the session values are still in place.
        this.analyticsProvider.trackEvent("Logout", null);

        this.analyticsProvider.flush();

        // Each field is first written to false, an empty string or null, and clearAll is called
        // only after all of these writes.
        this.datastore.setLoggedIn(false);
        this.datastore.setUserName("");
        this.datastore.setAccessToken("");
        this.datastore.setBiometricsEnabled(false);
        this.datastore.setOnboardingShown(false);
        this.datastore.setLastLoginDate(null);
        this.datastore.setSelectedCardId(null);
        this.datastore.setIssuerId("");
        this.datastore.setIssuerName("");
        this.datastore.setAccountEntityGuid("");
        this.datastore.setCorporateEntityLink("");
        this.datastore.setTellenixName("");
        this.datastore.setRefreshToken("");
        this.datastore.setDeviceToken("");
        this.datastore.clearAll();

        // Each directory is looked up twice, once for the existence check and once for the delete,
        // and the boolean that deleteRecursively returns is not checked.
        if (ReceiptFiles.getReceiptDirectory(this.applicationContext).exists()) {
            kotlin.io.FilesKt.deleteRecursively(ReceiptFiles.getReceiptDirectory(this.applicationContext));
        }
        if (app.util.AppUtilsKt.getDebugLogoDir(this.applicationContext).exists()) {
            kotlin.io.FilesKt.deleteRecursively(app.util.AppUtilsKt.getDebugLogoDir(this.applicationContext));
        }
        // Tables are cleared after the preferences and files, and the cookies are cleared last.
        this.database.clearAllTables();
        this.cookiePersistence.clearCookies();
    }

}

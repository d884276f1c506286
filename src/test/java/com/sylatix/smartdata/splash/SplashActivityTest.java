/*
 * Robolectric tests that build and set up SplashActivity, let the main looper run past the splash
 * delay and check which screen is started next. What is written to PreferencesStore before the
 * build picks the route: with no stored Tellenix the lookup opens, and with one stored the sign-in
 * opens. The root test turns on fake root, marks the user logged in and installs the Device
 * providers before building. It then expects the splash to stay open and start nothing itself,
 * while the root screen is started on the application and the login flag is cleared.
 */
package com.sylatix.smartdata.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.branding.Tellenix;
import app.datastore.PreferencesStore;

import com.sylatix.smartdata.auth.AuthActivity;
import com.sylatix.smartdata.auth.RootDetectedActivity;
import com.sylatix.smartdata.tellenixLookup.TellenixLookupActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import start.Device;

/** The start: the Application class of the manifest, then its launcher, the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Idling 500 ms of main-looper time lets the splash's delayed step run. If nothing has started
     * by then, getNextStartedActivity returns null and the callers fail with a
     * NullPointerException on getComponent.
     */
    private Intent nextScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void freshStartOpensTheTellenixLookup() {
        assertEquals(TellenixLookupActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void chosenTellenixOpensTheSignIn() {
        // With a Tellenix stored before the build, the splash skips the lookup and opens the
        // sign-in.
        new PreferencesStore(app).setTellenix(Tellenix.BAML);

        assertEquals(AuthActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void rootFoundStaysOnTheSplashAndLogsOutToTheRootScreen() throws Exception {
        PreferencesStore store = new PreferencesStore(app);
        store.setFakeRootEnabled(true);
        store.setLoggedIn(true);
        Device.installProviders(app);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertFalse(splash.get().isFinishing());
        Intent rootScreen = null;
        // Each round sleeps for real, then drains the main looper so work done off it can post
        // back. The loop stops at the first started intent or after 100 rounds (about 5 s); a null
        // then fails at the assertion below.
        for (int i = 0; i < 100 && rootScreen == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // The intent is read from the application's shadow, because the splash's own shadow
            // has already shown nothing started there.
            rootScreen = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(RootDetectedActivity.class.getName(), rootScreen.getComponent().getClassName());
        assertFalse(store.isLoggedIn());
        // The process lifecycle outlives the test: the screen is closed and the process seen stopped.
        splash.pause().stop().destroy();
        // This idle lets the stop and destroy callbacks run before the test ends.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}

/*
 * Robolectric tests of PreferencesStore over the real application context, used through the
 * PreferenceStore interface. They check that setters and getters with different names share a
 * stored value, and that clear() keeps only the device id and environment.
 */
package app.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.branding.Tellenix;
import app.environment.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings store keeps each value under the name its readers use, in SharedPreferences mc_shared_prefs. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesStoreTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final PreferenceStore store = new PreferencesStore(context);

    @Test
    public void valuesSetUnderOneCallersNameAreReadUnderTheOthers() {
        // Each setter here pairs with a differently named getter below. A test passes only if both
        // names reach the same stored entry.
        store.setCorporateName("Acme");
        store.setUserGuid("user-1");
        store.setCompanyEnabled(true);
        store.setTaxEditingEnabled(true);
        store.setReviewedVersion("1.7.0");
        store.setSessionCount(2);
        store.setFieldsCached(true);
        store.setLogoName("logo.png");
        store.setFakeRootEnabled(true);

        assertEquals("Acme", store.getAccountName());
        assertEquals("user-1", store.getUserId());
        assertTrue(store.isLoginAllowed());
        assertTrue(store.isTaxEditable());
        assertEquals("1.7.0", store.getVersionReviewPrompt());
        assertEquals(2, store.getSuccessfulSubmits());
        assertTrue(store.areFieldsSaved());
        assertEquals("logo.png", store.getLogoFileName());
        assertTrue(store.isRootDetectionForced());
        // Reads the raw SharedPreferences entry, so renaming the key fails here even if the setter
        // and getter still agree with each other.
        assertEquals("Acme", context.getSharedPreferences("mc_shared_prefs", Context.MODE_PRIVATE).getString("company_name", null));
    }

    @Test
    public void tellenixAndEnvironmentAreReadBackUnderEveryName() {
        store.setTellenix(Tellenix.BAML);
        store.setApiEnvironment(Environment.MOCK);

        assertTrue(store.isTellenixSet());
        assertEquals(Tellenix.BAML, store.getTellenixConfig());
        // The environment has to come back the same through both of these getters.
        assertEquals(Environment.MOCK, store.getServerConfig());
        assertEquals(Environment.MOCK, store.getConfig());
    }

    @Test
    public void clearKeepsOnlyTheDeviceIdAndTheEnvironment() {
        store.setDeviceId("device-1");
        store.setApiEnvironment(Environment.MOCK);
        store.setTellenix(Tellenix.BAML);
        store.setLoggedIn(true);

        // After clear(), the device id and environment must survive, while the branding and
        // logged-in state read back as unset.
        store.clear();

        assertEquals("device-1", store.getDeviceId());
        assertEquals(Environment.MOCK, store.getApiEnvironment());
        assertFalse(store.isTellenixSet());
        assertFalse(store.isLoggedIn());
    }
}

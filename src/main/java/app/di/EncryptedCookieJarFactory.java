/*
 * Builds the cookie store used for HTTP sessions. It opens an encrypted SharedPreferences file
 * named cookie_shared_prefs under a master key, wraps that file in a SharedPrefsCookiePersistor
 * together with a SetCookieCache, and returns both as a PersistentCookieStore. Each get() repeats
 * the whole sequence and opens the same file again.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import app.auth.PersistentCookieStore;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.Objects;

import javax.inject.Provider;

public final class EncryptedCookieJarFactory implements Provider {
    public final PinningModule module;
    public final Provider<Application> applicationProvider;

    public EncryptedCookieJarFactory(PinningModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        try {
            PinningModule module = this.module;
            Application application = applicationProvider.get();
            Objects.requireNonNull(module);
            // getOrCreate returns the alias of an AES256-GCM key. It creates the key on first use
            // and reuses it afterwards, so the file stays readable across launches.
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            SharedPreferences sharedPreferences = EncryptedSharedPreferences.create(
                    "cookie_shared_prefs",
                    masterKeyAlias,
                    application.getApplicationContext(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            return new PersistentCookieStore(new SharedPrefsCookiePersistor(sharedPreferences), new SetCookieCache());
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached; it only shows the
            // compiler that get() cannot end without returning.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked key store and preference errors unchanged, without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

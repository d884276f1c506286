/*
 * Prepares a Robolectric app the way a device would before an activity starts. installProviders
 * first resets process-wide statics left by earlier tests, then creates and registers every
 * content provider the package manager lists. connect makes the active network report internet.
 * newProcess and forgetFilePaths reach private fields of ProcessLifecycleOwner, LifecycleRegistry
 * and FileProvider by reflection, so they depend on those names. Call both before the first
 * activity is built, as StartApp does.
 */
package start;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * What the device does for the app that Robolectric leaves out: it creates the content providers the manifest
 * declares (lifecycle-process's initializer among them, which makes the process lifecycle run), and its network
 * reports internet, as the app checks before each call.
 */
public final class Device {
    private Device() {
    }

    public static void installProviders(Context context) throws Exception {
        // Runs before the providers are created, so any observer they register is not dropped as
        // stale.
        newProcess((Application) context.getApplicationContext());
        ProviderInfo[] providers = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        // Null when the manifest declares no providers. The static resets have still run by then.
        if (providers == null) {
            return;
        }
        for (ProviderInfo info : providers) {
            // Each provider needs a no-argument constructor, and any reflection failure propagates
            // out of installProviders.
            ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
            // attachInfo also calls the provider's onCreate, which is where initializers do their
            // work.
            provider.attachInfo(context, info);
            ShadowContentResolver.registerProviderInternal(info.authority, provider);
        }
        // Clears the path cache again in case a provider filled it while being created.
        forgetFilePaths();
    }

    /**
     * A device starts the app as a new process. Robolectric keeps ProcessLifecycleOwner (a static) from test to test,
     * with the activity counts of earlier tests and the observers of their Applications: this drops both, keeping the
     * observers the current Application registered, so that its first activity starts and resumes the process.
     */
    @SuppressWarnings("unchecked")
    private static void newProcess(Application app) throws Exception {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        LifecycleRegistry registry = (LifecycleRegistry) owner.getLifecycle();
        Set<Object> current = new HashSet<>();
        // Collects every field value of the app's own classes up to, but not including,
        // Application. An app of plain Application class contributes nothing, so every observer
        // becomes stale.
        for (Class<?> type = app.getClass(); type != Application.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                current.add(field.get(app));
            }
        }
        List<LifecycleObserver> stale = new ArrayList<>();
        // Stale observers are gathered first and removed after the loop, so the map is not changed
        // while it is being iterated.
        for (Map.Entry<LifecycleObserver, ?> entry : (Iterable<Map.Entry<LifecycleObserver, ?>>) field(registry, "mObserverMap").get(registry)) {
            if (!current.contains(entry.getKey())) {
                stale.add(entry.getKey());
            }
        }
        stale.forEach(registry::removeObserver);
        // If an earlier test left mStartedCounter at 1, the next start would raise it to 2 and
        // send no start event. Zero counts with pause and stop already sent make the next start
        // dispatch ON_START.
        field(owner, "mStartedCounter").setInt(owner, 0);
        field(owner, "mResumedCounter").setInt(owner, 0);
        field(owner, "mPauseSent").setBoolean(owner, true);
        field(owner, "mStopSent").setBoolean(owner, true);
        forgetFilePaths();
    }

    /** FileProvider keeps, the same way, the data folder paths of the test that first used it. */
    private static void forgetFilePaths() throws Exception {
        // sCache is static, so it is read with a null receiver.
        Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        // getDeclaredField sees only the runtime class itself, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static void connect(Context context) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // Only the internet capability is added, and it is attached to whatever network
        // getActiveNetwork reports.
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }
}

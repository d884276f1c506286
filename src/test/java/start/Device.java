package start;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * What the device does for the app that Robolectric leaves out: it creates the content providers the manifest
 * declares (lifecycle-process's initializer among them, which makes the process lifecycle run).
 */
public final class Device {
    private Device() {
    }

    public static void installProviders(Context context) throws Exception {
        ProviderInfo[] providers = context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        if (providers == null) {
            return;
        }
        for (ProviderInfo info : providers) {
            ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
            provider.attachInfo(context, info);
            ShadowContentResolver.registerProviderInternal(info.authority, provider);
        }
    }
}

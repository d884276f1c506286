/*
 * Builds an AppDetails snapshot from the device build fields, the context's resources and locale,
 * and values held in the preference store.
 */
package app.feedback;

import android.content.Context;
import android.os.Build;

import app.datastore.PreferenceStore;

import com.sylatix.dxp.analyticsimpl.R;

import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppDetailsFactory {

    public static final AppDetails create(Context context, PreferenceStore datastore) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(datastore, "datastore");
        Locale locale;
        // API 24 and later expose a locale list whose first entry is the primary locale, while
        // older versions have a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        String userId = datastore.getUserId();
        String MANUFACTURER = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(MANUFACTURER, "MANUFACTURER");
        // capitalize upper-cases only the first character, so manufacturer "acme" and model "X1"
        // give "Acme X1".
        String deviceName = StringsKt.capitalize(MANUFACTURER) + ' ' + Build.MODEL;
        // The release string is substituted into a resource format, so the wording around it can
        // be localized.
        String osVersion = context.getString(R.string.feedback_os_version_value, Build.VERSION.RELEASE);
        Intrinsics.checkNotNullExpressionValue(osVersion, "context.getString(R.string.feedback_os_version_value, Build.VERSION.RELEASE)");
        String string = context.getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.app_name)");
        String appName = string;
        // The version is a fixed literal and is not read from the package manager.
        String appVersion = "1.7.0 (2022051803)";
        String currentLocale = locale.toString();
        Intrinsics.checkNotNullExpressionValue(currentLocale, "locale.toString()");
        String tellenixIssuer = datastore.getTellenix().getIssuerName();
        String apiEnvironment = datastore.getApiEnvironment().getLabel();
        return new AppDetails(userId, deviceName, osVersion, appName, appVersion, currentLocale, tellenixIssuer, apiEnvironment);
    }
}

/*
 * Holds the eight strings describing the user, device, app build and backend setting that are
 * attached to feedback, and renders them as labelled text. Values are fixed at construction and
 * must be non-null. Equality, hashing and toString use every field in constructor order, while
 * describe uses its own order.
 */
package app.feedback;

import com.sylatix.smartdata.R;
import android.content.Context;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppDetails {
    public final String userId;
    public final String deviceName;
    public final String osVersion;
    public final String appName;
    public final String appVersion;
    public final String currentLocale;
    public final String tellenixIssuer;
    public final String apiEnvironment;

    public AppDetails(String userId, String deviceName,
                      String osVersion, String appName,
                      String appVersion, String currentLocale,
                      String tellenixIssuer, String apiEnvironment) {
        // Each check throws an exception naming the parameter, so the later methods can call
        // hashCode on the fields without null checks.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(currentLocale, "currentLocale");
        Intrinsics.checkNotNullParameter(tellenixIssuer, "tellenixIssuer");
        Intrinsics.checkNotNullParameter(apiEnvironment, "apiEnvironment");
        this.userId = userId;
        this.deviceName = deviceName;
        this.osVersion = osVersion;
        this.appName = appName;
        this.appVersion = appVersion;
        this.currentLocale = currentLocale;
        this.tellenixIssuer = tellenixIssuer;
        this.apiEnvironment = apiEnvironment;
    }

    // One "label: value" line per detail, labels taken from string resources
    public final String describe(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // trimMargin drops the first and last blank lines and everything up to each |, which gives
        // eight lines such as "<user id label>: 42" with no leading or trailing newline. The order
        // is user id, device, app name, OS version, locale, app version, issuer and environment,
        // and the labels follow the context's locale.
        return StringsKt.trimMargin("\n            |" + context.getString(R.string.feedback_user_id_label) + ": " + this.userId + "\n            |" + context.getString(R.string.feedback_device_label) + ": " + this.deviceName + "\n            |" + context.getString(R.string.feedback_app_name_label) + ": " + this.appName + "\n            |" + context.getString(R.string.feedback_os_version_label) + ": " + this.osVersion + "\n            |" + context.getString(R.string.feedback_locale_label) + ": " + this.currentLocale + "\n            |" + context.getString(R.string.feedback_app_version_label) + ": " + this.appVersion + "\n            |" + context.getString(R.string.feedback_issuer_label) + ": " + this.tellenixIssuer + "\n            |" + context.getString(R.string.feedback_environment_label) + ": " + this.apiEnvironment + "\n        ", "|");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof AppDetails)) return false;

        AppDetails appDetails = (AppDetails) other;

        // Fields are compared in constructor order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.userId, appDetails.userId)) return false;
        if (!Intrinsics.areEqual(this.deviceName, appDetails.deviceName)) return false;
        if (!Intrinsics.areEqual(this.osVersion, appDetails.osVersion)) return false;
        if (!Intrinsics.areEqual(this.appName, appDetails.appName)) return false;
        if (!Intrinsics.areEqual(this.appVersion, appDetails.appVersion)) return false;
        if (!Intrinsics.areEqual(this.currentLocale, appDetails.currentLocale)) return false;
        if (!Intrinsics.areEqual(this.tellenixIssuer, appDetails.tellenixIssuer)) return false;
        return Intrinsics.areEqual(this.apiEnvironment, appDetails.apiEnvironment);

    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over all eight fields that matches equals, so equal objects hash
        // alike.
        int result = this.userId.hashCode();
        result = 31 * result + this.deviceName.hashCode();
        result = 31 * result + this.osVersion.hashCode();
        result = 31 * result + this.appName.hashCode();
        result = 31 * result + this.appVersion.hashCode();
        result = 31 * result + this.currentLocale.hashCode();
        result = 31 * result + this.tellenixIssuer.hashCode();
        result = 31 * result + this.apiEnvironment.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Includes the user id, so the output carries user data wherever it is printed.
        return "AppDetails(userId="
                + this.userId
                + ", deviceName="
                + this.deviceName
                + ", osVersion="
                + this.osVersion
                + ", appName="
                + this.appName
                + ", appVersion="
                + this.appVersion
                + ", currentLocale="
                + this.currentLocale
                + ", tellenixIssuer="
                + this.tellenixIssuer
                + ", apiEnvironment="
                + this.apiEnvironment
                + ')';
    }
}

/*
 * Opens a URL either as a Custom Tabs view intent or, when no installed viewer offers a Custom
 * Tabs service, in the in-app WebViewActivity with the given title. It asks the package manager
 * twice. First it finds the activities that can view the URI. Then, for each candidate package, it
 * checks for a CustomTabsService.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.sylatix.smartdata.web.WebViewActivity;

import java.util.Iterator;
import java.util.List;

public final class UrlLauncherKt {
    public static final void openUrl(String url, String title, Context context) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW");
        // Adds a Custom Tabs session extra with a null binder, so the intent carries the session
        // key without being bound to a session.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        intent.putExtras(new Bundle());
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent2 = new Intent("android.intent.action.VIEW", uri);
        // set to 1 once an app that can open the URL also offers a Custom Tabs service
        int customTabsFound = 0;
        // Only activities that can view this URI are examined; an empty result leaves the flag at
        // 0 and falls through to the in-app view.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent2, 0);
        Intrinsics.checkNotNullExpressionValue(activities, "context.packageManager.queryIntentActivities(viewIntent, 0)");
        Iterator iterator = activities.iterator();
        while (true) {
            if (iterator.hasNext()) {
                ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
                Intent intent3 = new Intent();
                intent3.setAction("android.support.customtabs.action.CustomTabsService");
                intent3.setPackage(resolveInfo.activityInfo.packageName);
                // The first package that also resolves the CustomTabsService action stops the
                // loop; later candidates are not checked.
                if (context.getPackageManager().resolveService(intent3, 0) != null) {
                    customTabsFound = 1;
                    break;
                }
            } else {
                break;
            }
        }
        if (customTabsFound != 0) {
            // The data is set only on this branch, and no package is set, so the system resolves
            // which viewer handles the intent.
            intent.setData(uri);
            Object obj = null;
            context.startActivity(intent, null);
            return;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        // Fallback path: passes url and title as the args_url and args_title extras.
        Intent webViewIntent = new Intent(context, WebViewActivity.class).putExtra("args_url", url).putExtra("args_title", title);
        Intrinsics.checkNotNullExpressionValue(webViewIntent, "Intent(context, WebViewActivity::class.java)\n                .putExtra(ARGS_URL, url)\n                .putExtra(ARGS_TITLE, title)");
        context.startActivity(webViewIntent);
    }
}

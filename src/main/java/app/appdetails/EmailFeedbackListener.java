/*
 * Starts a feedback e-mail for one topic. A click builds a mailto SENDTO intent whose subject
 * carries the app name, user id and localized topic, and whose body ends with the AppDetails
 * description. If a real app can handle it, the topic is tracked in English and a chooser opens;
 * otherwise an error event is tracked and the activity shows its copy-address snackbar.
 */
package app.appdetails;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;

import app.feedback.AppDetails;
import app.feedback.AppDetailsFactory;
import app.util.AppUtilsKt;

import com.sylatix.dxp.analyticsimpl.R;
import com.sylatix.smartdata.feedback.view.FeedbackActivity;


import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class EmailFeedbackListener implements View.OnClickListener {
    public final FeedbackActivity activity;
    /**
     * String resource id of the topic; it is resolved twice, once in the UI language for the
     * subject and once in US English for analytics.
     */
    public final int topicResId;

    public EmailFeedbackListener(FeedbackActivity activity,
                                 int topicResId) {
        this.activity = activity;
        this.topicResId = topicResId;
    }

    @Override
    public final void onClick(View it) {
        String topicString = this.activity.getString(this.topicResId);
        Intrinsics.checkNotNullExpressionValue(topicString, "getString(topicStringResId)");
        AppDetails appDetails = AppDetailsFactory.create(this.activity,
                this.activity.getDatastore());
        FeedbackActivity feedbackActivity = this.activity;
        // SENDTO with an empty mailto URI limits the handlers to e-mail apps, while the recipients
        // come from the extras.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL",
                new String[]{feedbackActivity.getToEmailAddress()});
        intent.putExtra("android.intent.extra.BCC",
                new String[]{"support@team.example"});
        String pattern = "%s %s: %s - %s";
        // With user id 42 and topic Billing, the four arguments give "<app name> <subject label>:
        // 42 - Billing".
        String subject = String.format(pattern, Arrays.copyOf(new Object[]{
                feedbackActivity.getString(R.string.app_name),
                feedbackActivity.getString(R.string.feedback_subject_label),
                feedbackActivity.getDatastore().getUserId(),
                topicString}, 4));
        Intrinsics.checkNotNullExpressionValue(subject, "java.lang.String.format(this, *args)");
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        // Three empty lines and a --- separator leave room for the user's message above the
        // appended details.
        String bodyPattern = "\n\n\n---\n%s";
        String appDetailsText = String.format(bodyPattern, Arrays.copyOf(new Object[]{
                appDetails.describe(feedbackActivity)}, 1));
        Intrinsics.checkNotNullExpressionValue(appDetailsText, "java.lang.String.format(this, *args)");
        intent.putExtra("android.intent.extra.TEXT", appDetailsText);
        // The system fallback activity does not count as an app that can send the e-mail
        ComponentName handler = intent.resolveActivity(this.activity.getPackageManager());
        boolean hasAppToHandle = handler != null
                && !Intrinsics.areEqual(handler.getClassName(), "com.android.fallback.Fallback");
        if (hasAppToHandle) {
            FeedbackActivity topicActivity = this.activity;
            int resId = this.topicResId;
            Configuration configuration = topicActivity.getResources().getConfiguration();
            // The resource configuration is copied so that setting the US locale does not change
            // the activity's own configuration.
            Configuration config = new Configuration(configuration);
            Locale usLocale = Locale.US;
            config.setLocale(usLocale);
            // Topic is tracked in English regardless of the UI language
            String topicEnglishString = topicActivity.createConfigurationContext(config).getString(resId);
            Map topicProperties = java.util.Collections.singletonMap("topic", topicEnglishString);
            topicActivity.getAnalyticsProvider().trackEvent("Tap Topic", topicProperties);
            String chooserTitle = this.activity.getString(R.string.send_email_chooser_title);
            Intent chooser = Intent.createChooser(intent, chooserTitle);
            this.activity.startActivity(chooser);
        } else {
            // No usable e-mail app was found: the error is tracked with null properties and no
            // intent is started.
            AppUtilsKt.trackEventDefault(this.activity.getAnalyticsProvider(),
                    "Email Unavailable Error", null);
            this.activity.showCopyEmailSnackbar();
        }
    }
}

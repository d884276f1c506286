/*
 * Accessor interface for the lookup screen's views. The listeners in this package use the root for
 * padding and transitions, the user id field for input, and the link text for analytics and for
 * opening the link.
 */
package app.tellenix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the tellenix lookup screen. getRootView must be a MotionLayout whenever
 * TellenixAnimationListener transitions to end.
 */
public interface TellenixBinding {
    /**
     * TellenixInsetsListener overwrites this view's top padding on every inset dispatch.
     */
    ViewGroup getRootView();

    ScrollView getScrollView();

    LottieAnimationView getAnimationView();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getButtonContainer();

    /**
     * LoginClickListener reads this field's text as the user id passed to lookupTellenix.
     */
    TextInputEditText getUserIdField();

    TextView getErrorView();

    ImageView getHelpIcon();

    View getDivider();

    ImageView getLogoView();

    ProgressBar getProgressBar();

    TextView getLinkText();
}

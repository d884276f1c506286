/*
 * Adapts a ScrollFormBinding to the TellenixBinding getters, so code written against that
 * interface can drive this layout. Each getter returns one binding field directly, including the
 * button container and scroll view roles.
 */
package app.tellenix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.binding.ScrollFormBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Implements [TellenixBinding] using ScrollFormBinding
 */
public final class TellenixLookupViews implements TellenixBinding {

    /**
     * Supplied at construction and never replaced; every getter reads from it.
     */
    public final ScrollFormBinding binding;

    public TellenixLookupViews(ScrollFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public ViewGroup getRootView() {
        // No cast is needed here, unlike LegacyTellenixLookupViews.
        return binding.rootView;
    }

    @Override
    public TextView getTitleView() {
        // The title role is filled by the lookup button's text view.
        return binding.tellenixLookupButtonText;
    }

    @Override
    public TextView getSubtitleView() {
        // The subtitle role is filled by versionText.
        return binding.versionText;
    }

    @Override
    public LottieAnimationView getAnimationView() {
        return binding.tellenixLookupIcon;
    }

    @Override
    public ProgressBar getProgressBar() {
        return binding.tellenixLookupLoading;
    }

    @Override
    public LinearLayout getButtonContainer() {
        // Unlike LegacyTellenixLookupViews, this getter and getScrollView return binding fields
        // instead of a literal null.
        return binding.tellenixLookupCard;
    }

    @Override
    public TextInputEditText getUserIdField() {
        return binding.userIdInput;
    }

    @Override
    public ImageView getLogoView() {
        return binding.environmentSwitch;
    }

    @Override
    public ImageView getHelpIcon() {
        return binding.tellenixLookupButtonIcon;
    }

    @Override
    public TextView getErrorView() {
        return binding.copyrightNotice;
    }

    @Override
    public View getDivider() {
        // As in LegacyTellenixLookupViews, the divider role is filled by tellenixLookupButton.
        return binding.tellenixLookupButton;
    }

    @Override
    public TextView getLinkText() {
        // The link role is filled by privacyNoticeButton.
        return binding.privacyNoticeButton;
    }

    @Override
    public ScrollView getScrollView() {
        return binding.scrollview;
    }
}

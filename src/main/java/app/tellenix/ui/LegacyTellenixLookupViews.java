/*
 * Adapts a FormBinding to the TellenixBinding getters by returning one of its views for each role.
 * Most getters hand back a binding field unchanged. getRootView casts the binding's root to
 * ViewGroup, and getButtonContainer and getScrollView return null because this layout fills
 * neither role.
 */
package app.tellenix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.binding.FormBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Implements [TellenixBinding] using FormBinding
 */
public final class LegacyTellenixLookupViews implements TellenixBinding {

    /**
     * Supplied at construction and never replaced; every getter reads from it.
     */
    public final FormBinding binding;

    public LegacyTellenixLookupViews(FormBinding binding) {
        this.binding = binding;
    }

    @Override
    public ViewGroup getRootView() {
        // The cast throws ClassCastException if the root view is not a ViewGroup.
        return (ViewGroup) binding.rootView;
    }

    @Override
    public TextView getTitleView() {
        // The title role is filled by the lookup window title view.
        return binding.tellenixLookupWindowTitle;
    }

    @Override
    public TextView getSubtitleView() {
        return binding.companyNameText;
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
        // Callers of this role must handle null, whereas TellenixLookupViews returns a container.
        return null; // no button
    }

    @Override
    public TextInputEditText getUserIdField() {
        return binding.userIdInput;
    }

    @Override
    public ImageView getLogoView() {
        // The logo role is filled by the binding's environmentSwitch view.
        return binding.environmentSwitch;
    }

    @Override
    public ImageView getHelpIcon() {
        // The help icon role is filled by cobrandableButtonIcon.
        return binding.cobrandableButtonIcon;
    }

    @Override
    public TextView getErrorView() {
        return binding.tellenixInputErrorText;
    }

    @Override
    public View getDivider() {
        // The divider role is filled by the lookup button view of this layout.
        return binding.tellenixLookupButton;
    }

    @Override
    public TextView getLinkText() {
        return binding.changeCompany;
    }

    @Override
    public ScrollView getScrollView() {
        // Callers must null-check, since this layout supplies no ScrollView, unlike
        // TellenixLookupViews.
        return null; // no scroll view
    }
}

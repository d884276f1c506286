package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Paid status section with icons and a progress indicator.
 */
public final class ProgressDetailBinding {
    @NonNull
    public final LinearLayout a;

    @NonNull
    public final MaxSizeTextView b;

    @NonNull
    public final LinearLayout c;

    @NonNull
    public final FrameLayout d;

    @NonNull
    public final ImageView e;

    @NonNull
    public final MaxSizeTextView f;

    @NonNull
    public final ImageView g;

    @NonNull
    public final ProgressBar h;

    @NonNull
    public final ImageView i;

    /**
     * Fields a to i follow argument order, except transactionDetailsPaidContent, which has no
     * field. So d is the FrameLayout icon holder.
     */
    public ProgressDetailBinding(@NonNull LinearLayout rootView, @NonNull MaxSizeTextView transactionDetailsPaidLabel,
      @NonNull LinearLayout transactionDetailsPaidContainer, @NonNull ConstraintLayout transactionDetailsPaidContent,
      @NonNull FrameLayout transactionDetailsPaidIcon,
      @NonNull ImageView transactionDetailsPaidIconBack, @NonNull MaxSizeTextView transactionDetailsPaidValue,
      @NonNull ImageView transactionDetailsPaidIconFront,
      @NonNull ProgressBar transactionDetailsPaidLinearInProgressIndicator,
      @NonNull ImageView transactionDetailsPaidIconSpinner) {
    this.a = rootView;
    this.b = transactionDetailsPaidLabel;
    this.c = transactionDetailsPaidContainer;
    this.d = transactionDetailsPaidIcon;
    // e is the back icon, g the front icon and i the spinner. All three are ImageView, so only
    // position tells them apart.
    this.e = transactionDetailsPaidIconBack;
    this.f = transactionDetailsPaidValue;
    this.g = transactionDetailsPaidIconFront;
    // h is the linear in-progress indicator.
    this.h = transactionDetailsPaidLinearInProgressIndicator;
    this.i = transactionDetailsPaidIconSpinner;
  }

}

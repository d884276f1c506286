package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding with a root layout and a second layout reference.
 */
public final class DualLayoutBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final ConstraintLayout b;

  /**
   * a is the root and b the transaction details layout. They share a type, so argument order
   * decides which is which.
   */
  public DualLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout transactionDetailsView) {
    this.a = rootView;
    this.b = transactionDetailsView;
  }

  /** The splash screen's name for its layout. */
  @NonNull
  public ConstraintLayout getSplashLayout() {
    return a;
  }
}

/*
 * Builds the activity_feedback screen and keeps references to its header icon, four topic text
 * views, toolbar and app-details layout. The constructor accepts nineteen views but stores only
 * eight. inflate fills the kept slots with lookups by id and passes the root itself into the seven
 * plain View slots and the second CoordinatorLayout slot. getRoot returns the inflated
 * CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import android.view.LayoutInflater;
import com.sylatix.smartdata.R;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sylatix.smartdata.accessibility.MaxSizeTextView;

/**
 * Screen with a collapsing toolbar header and text labels.
 */
public final class CollapsingHeaderBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ImageView appDetailsForwardIcon;

  @NonNull
  public final MaxSizeTextView featureRequestText;

  @NonNull
  public final MaxSizeTextView issueOrBugText;

  @NonNull
  public final MaxSizeTextView otherText;

  @NonNull
  public final MaxSizeTextView questionText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout viewAppDetailsLayout;

  public CollapsingHeaderBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView appBarImage,
      @NonNull MaxSizeTextView messageSmallUsingDetails, @NonNull View detailsCarNumber, @NonNull View detailsDate,
      @NonNull View amountValueBig, @NonNull View statusValueRejectedBig, @NonNull View statusValueRejectedSmall,
      @NonNull View statusWithInfoBig, @NonNull View statusWithInfoSmall,
      @NonNull MaxSizeTextView messageSmallUsingDetailsTitle,
      @NonNull CoordinatorLayout transactionDetailsView, @NonNull MaxSizeTextView amountLabel,
      @NonNull MaxSizeTextView statusLabel, @NonNull MaxSizeTextView carNumber, @NonNull MaxSizeTextView date,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull ConstraintLayout transactionSummaryLayout) {
    this.rootLayout = rootView;
    this.appDetailsForwardIcon = appBarImage;
    // Field names differ from parameter names: featureRequestText comes from
    // messageSmallUsingDetailsTitle, which inflate fills from feature_request_text, and
    // statusLabel, carNumber and date likewise carry issue_or_bug_text, other_text and
    // question_text. All are MaxSizeTextView, so only argument position keeps them matched.
    this.featureRequestText = messageSmallUsingDetailsTitle;
    this.issueOrBugText = statusLabel;
    this.otherText = carNumber;
    this.questionText = date;
    this.toolbar = toolbar;
    this.viewAppDetailsLayout = transactionSummaryLayout;
  }


  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /** Inflates activity_feedback; the views the constructor drops are given the root in their place. */
  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root-level layout_ attributes are not turned into LayoutParams
    // here. The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
    CoordinatorLayout root = (CoordinatorLayout) inflater.inflate(R.layout.activity_feedback, null, false);
    // choose_topic_text, view_app_details_text and toolbar_layout are looked up only to fill slots
    // that the constructor does not store. No lookup is null-checked, so a missing id passes null.
    return new CollapsingHeaderBinding(root, root.findViewById(R.id.app_details_forward_icon),
        root.findViewById(R.id.choose_topic_text), root, root, root, root, root, root, root,
        root.findViewById(R.id.feature_request_text), root, root.findViewById(R.id.view_app_details_text),
        root.findViewById(R.id.issue_or_bug_text), root.findViewById(R.id.other_text),
        root.findViewById(R.id.question_text), root.findViewById(R.id.toolbar),
        root.findViewById(R.id.toolbar_layout), root.findViewById(R.id.view_app_details_layout));
  }
}

/*
 * Binds the rating_panel layout, a FrameLayout root with two icons, a rate container, a
 * ScaleRatingBar, and dismiss and submit-feedback buttons. Both inflate overloads call bind, which
 * finds each child by ID in a fixed order and throws a NullPointerException naming the first
 * missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.willy.ratingbar.ScaleRatingBar;

public final class RatingPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton dismissButton;

  /**
   * The view with ID rating_icon. It is separate from rateIcon, which has ID rate_icon, even
   * though both share a type.
   */
  @NonNull
  public final AppCompatImageView ratingIcon;

  @NonNull
  public final FrameLayout rateContainer;

  @NonNull
  public final AppCompatImageView rateIcon;

  /**
   * The view with ID rating_bar must be a ScaleRatingBar, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final MaterialButton submitFeedbackButton;

  /**
   * The parameter order follows the lookups. ratingIcon and rateIcon share a type, as do
   * dismissButton and submitFeedbackButton, so swapping either pair still compiles.
   */
  public RatingPanelBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ratingIcon, @NonNull FrameLayout rateContainer,
      @NonNull AppCompatImageView rateIcon, @NonNull MaterialButton dismissButton,
      @NonNull ScaleRatingBar ratingBar, @NonNull MaterialButton submitFeedbackButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.ratingIcon = ratingIcon;
    this.rateContainer = rateContainer;
    this.rateIcon = rateIcon;
    this.ratingBar = ratingBar;
    this.submitFeedbackButton = submitFeedbackButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters. With attachToParent true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.rating_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingPanelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // The lookup order decides the reported ID. If rate_icon is missing, the message ends in
      // id/rate_icon and the later views are not searched.
      id = com.dranovel.docscanner.R.id.rating_icon;
      AppCompatImageView ratingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.rate_container;
      FrameLayout rateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateContainer == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.rate_icon;
      AppCompatImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateIcon == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.dismiss_button;
      MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.rating_bar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.submit_feedback_button;
      MaterialButton submitFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedbackButton == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new RatingPanelBinding((FrameLayout) rootView, ratingIcon, rateContainer, rateIcon, dismissButton, ratingBar, submitFeedbackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

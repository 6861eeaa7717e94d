package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Holds rating icons, a rate container, a ScaleRatingBar, and dismiss and submit buttons under a
 * FrameLayout root.
 */
public final class RatingPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton dismissButton;

  @NonNull
  public final AppCompatImageView ratingIcon;

  @NonNull
  public final FrameLayout rateContainer;

  @NonNull
  public final AppCompatImageView rateIcon;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final MaterialButton submitFeedbackButton;

  /**
   * The two buttons and the two image views each share a type. Their argument order decides which
   * field gets which view.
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
}

package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds a card, a thumbnail image with a FrameLayout cover, two labels and two end icons under a
 * ConstraintLayout root.
 */
public final class ItemSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatImageView endIcon2;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView sublabel;

  @NonNull
  public final AppCompatImageView thumbnailContainer;

  @NonNull
  public final FrameLayout thumbnailCover;

  /**
   * endIcon and endIcon2 share a type, as do label and sublabel. Their positions in the call
   * decide which field holds which view.
   */
  public ItemSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull AppCompatImageView thumbnailContainer, @NonNull TextView label,
      @NonNull FrameLayout thumbnailCover, @NonNull TextView sublabel,
      @NonNull AppCompatImageView endIcon, @NonNull AppCompatImageView endIcon2) {
    this.rootView = rootView;
    this.card = card;
    this.endIcon = endIcon;
    this.endIcon2 = endIcon2;
    this.label = label;
    this.sublabel = sublabel;
    this.thumbnailContainer = thumbnailContainer;
    this.thumbnailCover = thumbnailCover;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds a thumbnail image and two text views under a FrameLayout root.
 */
public final class CardLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView sublabel;

  @NonNull
  public final AppCompatImageView thumbnailContainer;

  // The card is passed in but not kept as a field.
  public CardLabelBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView thumbnailContainer, @NonNull MaterialCardView card,
      @NonNull TextView label, @NonNull TextView sublabel) {
    this.rootView = rootView;
    this.label = label;
    this.sublabel = sublabel;
    this.thumbnailContainer = thumbnailContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

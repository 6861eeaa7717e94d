package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for an image card item. getRoot returns the outer FrameLayout, not the image view.
 */
public final class CardImageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView cardImage;

  public CardImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView cardImage, @NonNull MaterialCardView cardContent) {
    this.rootView = rootView;
    this.cardImage = cardImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

/*
 * Binds the card_image_item layout: a FrameLayout root holding an image view, a MaterialCardView
 * and a badge view. inflate creates the views and passes the root to bind. bind looks up
 * card_image, card_content and badge_view in that order and fails on the first one absent.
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

import com.google.android.material.card.MaterialCardView;

public final class CardImageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView cardImage;

  /**
   * Exposed as card, although it is looked up under the card_content id and passed in as
   * cardContent.
   */
  @NonNull
  public final MaterialCardView card;

  /**
   * Typed as a plain View, so a view of any type carrying badge_view satisfies the lookup.
   */
  @NonNull
  public final View badgeView;

  public CardImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView cardImage, @NonNull MaterialCardView cardContent, @NonNull View badgeView) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.card = cardContent;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated FrameLayout and not the parent.
    // Attaching is done by the addView below when requested.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.card_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImageItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.card_image;
      AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.card_content;
      MaterialCardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.badge_view;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }
      // The FrameLayout cast runs after all three lookups. A root of another type therefore fails
      // with ClassCastException, not with the missing-view message.
      return new CardImageItemBinding((FrameLayout) rootView, cardImage, cardContent, badgeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

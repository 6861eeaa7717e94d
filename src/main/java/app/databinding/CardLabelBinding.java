/*
 * Binds the item_special_offer_banner layout, a FrameLayout root with a badge image, a card and
 * two text views. labelOne holds the view with ID headline and labelTwo the view with ID
 * offer_text. bind looks the views up in order and throws a NullPointerException naming the first
 * missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final AppCompatImageView badgeView;

  @NonNull
  public final MaterialCardView card;

  /**
   * The order is badge, card, labelOne, labelTwo, the same as the lookups. The two TextView
   * parameters can be swapped without a compile error.
   */
  public CardLabelBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView badgeView, @NonNull MaterialCardView card,
      @NonNull TextView labelOne, @NonNull TextView labelTwo) {
    this.rootView = rootView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.badgeView = badgeView;
    this.card = card;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so attaching happens below. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.item_special_offer_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLabelBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // The lookup order badge, card, headline, offer_text decides which ID is reported when
      // several are missing.
      id = com.dranovel.docscanner.R.id.badge;
      AppCompatImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.headline;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.offer_text;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }
      // The root must be a FrameLayout. Otherwise this cast throws ClassCastException once all
      // four children have been found.
      return new CardLabelBinding((FrameLayout) rootView, badgeView, card, labelOne, labelTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

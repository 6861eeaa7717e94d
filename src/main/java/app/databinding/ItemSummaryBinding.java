/*
 * Binds the item_summary layout, a ConstraintLayout root with a card, a thumbnail image and its
 * cover frame, a label and sublabel, and two end icons. Both inflate overloads call bind, which
 * finds the children by ID in a fixed order and passes them to the constructor in that order. The
 * first missing child stops the lookup and throws a NullPointerException with its resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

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

  /**
   * Despite its name this is an AppCompatImageView, so the view with ID thumbnail_container must
   * have that type.
   */
  @NonNull
  public final AppCompatImageView thumbnailContainer;

  /**
   * A FrameLayout with ID thumbnail_cover.
   */
  @NonNull
  public final FrameLayout thumbnailCover;

  /**
   * The parameter order follows the lookups: card, thumbnailContainer, label, thumbnailCover,
   * sublabel, endIcon, endIcon2. endIcon and endIcon2 are adjacent and of the same type, so
   * swapping them still compiles.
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

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters. With attachToParent true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.item_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // The search covers the root's descendants. A child of the wrong type throws
      // ClassCastException at the assignment instead of returning null.
      id = com.dranovel.docscanner.R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.thumbnail_container;
      AppCompatImageView thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.thumbnail_cover;
      FrameLayout thumbnailCover = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCover == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.sublabel;
      TextView sublabel = ViewBindings.findChildViewById(rootView, id);
      if (sublabel == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.end_icon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.end_icon2;
      AppCompatImageView endIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (endIcon2 == null) {
        break missingId;
      }
      // The cast to ConstraintLayout runs only after every child is found.
      return new ItemSummaryBinding((ConstraintLayout) rootView, card, thumbnailContainer, label, thumbnailCover, sublabel, endIcon, endIcon2);
    }
    // If sublabel and end_icon are both missing, only sublabel is reported because it is looked up
    // first, and the message ends in id/sublabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

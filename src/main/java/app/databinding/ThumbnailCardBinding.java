package app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;


/**
 * Holds a card with an image, a subscription badge and a top divider under a FrameLayout root.
 * Only inflate checks that each of these views exists.
 */
public final class ThumbnailCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView subscriptionBadge;

  @NonNull
  public final View topDivider;

  /**
   * The same views under the names the thumbnail views read: the selection check and the overlay.
   */
  @NonNull
  public final AppCompatImageView checkView;

  @NonNull
  public final View overlayView;

  public ThumbnailCardBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView card,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView subscriptionBadge,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.subscriptionBadge = subscriptionBadge;
    this.topDivider = topDivider;
    this.checkView = subscriptionBadge;
    this.overlayView = topDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable FrameLayout parent) {
    // Inflating against the parent without attaching lets the parent build this view's layout
    // parameters. The next line then adds the view to the parent, if one is given.
    View root = inflater.inflate(2131558495, parent, false);
    if (parent != null) parent.addView(root);
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = 2131362096;
      // A null result counts as a missing view. A view of another type throws ClassCastException
      // here instead of the missing-view error.
      MaterialCardView card = ViewBindings.<MaterialCardView>findChildViewById(root, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362110;
      AppCompatImageView image = ViewBindings.<AppCompatImageView>findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362359;
      AppCompatImageView subscriptionBadge = ViewBindings.<AppCompatImageView>findChildViewById(root, id);
      if (subscriptionBadge == null) {
        break missingId;
      }

      id = 2131362712;
      View topDivider = ViewBindings.findChildViewById(root, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout. Any other type throws
      // ClassCastException.
      return new ThumbnailCardBinding((FrameLayout) root, card, image, subscriptionBadge,
          topDivider);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

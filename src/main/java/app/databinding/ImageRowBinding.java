/*
 * Binds the item_image_card layout, a FrameLayout root with a shapeable image, an overlay icon and
 * a title. notAvailableIcon holds the view with ID overlay and label holds the view with ID title.
 * bind finds them in that order and throws a NullPointerException naming the first missing ID.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageRowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatImageView notAvailableIcon;

  @NonNull
  public final TextView label;

  /**
   * The order image, notAvailableIcon, label is the same as the lookup order in bind.
   */
  public ImageRowBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView image,
      @NonNull AppCompatImageView notAvailableIcon, @NonNull TextView label) {
    this.rootView = rootView;
    this.image = image;
    this.notAvailableIcon = notAvailableIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false. With attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.item_image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRowBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // The lookup order image, overlay, title decides which ID is reported when several are
      // missing.
      id = com.dranovel.docscanner.R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.overlay;
      // The overlay must be an AppCompatImageView. A view of another type throws
      // ClassCastException at this assignment.
      AppCompatImageView notAvailableIcon = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableIcon == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.title;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ImageRowBinding((FrameLayout) rootView, image, notAvailableIcon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

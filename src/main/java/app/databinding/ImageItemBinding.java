/*
 * Binds the image_item layout: a FrameLayout root containing a content FrameLayout, a
 * ShapeableImageView and an image view exposed as removeButton. inflate creates the tree and
 * delegates to bind, which finds image_view, frame_content and shape_image in that order and
 * throws naming the first one absent.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ShapeableImageView shapeImage;

  /** The remove icon over the image (image_view). */
  @NonNull
  public final AppCompatImageView removeButton;

  /**
   * Parameters arrive in lookup order, with image_view first, rather than in field order, and the
   * first is stored in removeButton. A direct caller must therefore pass the image_view view
   * first.
   */
  public ImageItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull FrameLayout frameContent, @NonNull ShapeableImageView shapeImage) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.shapeImage = shapeImage;
    this.removeButton = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the FrameLayout root that bind requires.
    // Attaching is the separate addView step, which needs a non-null parent.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // frame_content is also used in the container_stub layout. The lookup is scoped to this
      // root, so only this item's frame is returned.
      id = com.dranovel.docscanner.R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.shape_image;
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }
      // Reached only when all three views exist; a root that is not a FrameLayout then throws
      // ClassCastException.
      return new ImageItemBinding((FrameLayout) rootView, imageView, frameContent, shapeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

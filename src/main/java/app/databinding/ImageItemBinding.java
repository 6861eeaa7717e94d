package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for an image item. It holds the root frame, an inner frame and a shaped image view.
 */
public final class ImageItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final ShapeableImageView shapeImage;

  public ImageItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull FrameLayout frameContent, @NonNull ShapeableImageView shapeImage) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.shapeImage = shapeImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

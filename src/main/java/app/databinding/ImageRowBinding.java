package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds an image, a separate not-available icon and a label under a FrameLayout root. Only the
 * image is a ShapeableImageView.
 */
public final class ImageRowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final AppCompatImageView notAvailableIcon;

  @NonNull
  public final TextView label;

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
}

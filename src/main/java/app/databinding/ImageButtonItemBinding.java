package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.widgets.CustomImageButton;

/**
 * Binding for an image button item. The root itself is the CustomImageButton, and it holds an
 * icon, a divider and a label.
 */
public final class ImageButtonItemBinding implements ViewBinding {
  @NonNull
  public final CustomImageButton rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelText;

  public ImageButtonItemBinding(@NonNull CustomImageButton rootView,
      @NonNull AppCompatImageView iconImage,
      @NonNull View divider, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.divider = divider;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

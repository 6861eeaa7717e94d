package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.widgets.CustomImageButton;

/**
 * Binding for an image button item. The root itself is the CustomImageButton, and it holds an
 * icon, a selectedBackgroundView and a label.
 */
public final class ImageButtonItemBinding implements ViewBinding {
  @NonNull
  public final CustomImageButton rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final View selectedBackgroundView;

  @NonNull
  public final TextView labelText;

  public ImageButtonItemBinding(@NonNull CustomImageButton rootView,
      @NonNull AppCompatImageView iconImage,
      @NonNull View selectedBackgroundView, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.selectedBackgroundView = selectedBackgroundView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The layout is a merge: its views are added straight into parent, which is the binding's root.
   */
  @NonNull
  public static ImageButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(com.dranovel.docscanner.R.layout.widget_image_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageButtonItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.selected_background;
      View selectedBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (selectedBackgroundView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      return new ImageButtonItemBinding((CustomImageButton) rootView, iconImage, selectedBackgroundView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

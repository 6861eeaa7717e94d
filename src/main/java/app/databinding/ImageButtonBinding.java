/*
 * Binds the image_button layout, whose root is itself a CustomImageButton, so there are no
 * children to look up. bind rejects a null root with a NullPointerException and a root of another
 * class with a ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;

import com.dranovel.docscanner.ui.widgets.CustomImageButton;

/**
 * The button itself is the layout root, so getRoot returns the button.
 */
public final class ImageButtonBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final CustomImageButton rootView;

 public ImageButtonBinding(@NonNull CustomImageButton rootView) {
   this.rootView = rootView;
 }

 /**
  * Narrows the ViewBinding return type, so callers get button methods without casting.
  */
 @Override
 @NonNull
 public final CustomImageButton getRoot() {
   return rootView;
 }

  @NonNull
  public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the button itself; the parent only sets its layout
    // params.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.image_button, parent, false);
    if (attachToParent) {
      // Precondition: a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another class throws ClassCastException here.
    return new ImageButtonBinding((CustomImageButton) rootView);
  }
}

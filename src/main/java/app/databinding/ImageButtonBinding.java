package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.dranovel.docscanner.ui.widgets.CustomImageButton;

/**
 * The button itself is the layout root, so getRoot returns the button typed as View.
 */
public final class ImageButtonBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final CustomImageButton rootView;

 public ImageButtonBinding(@NonNull CustomImageButton rootView) {
   this.rootView = rootView;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}

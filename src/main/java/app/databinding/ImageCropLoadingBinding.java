/*
 * Binds the image_crop_loading layout, a FrameLayout root holding a crop edit view and a progress
 * bar. Both inflate overloads end in bind. bind finds crop_view then progress_bar, casts the root
 * and builds the binding. An absent id ends in a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.dranovel.docscanner.ui.imagecrop.editview.ImageCropEditView;

public final class ImageCropLoadingBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final ProgressBar progressBar;

@NonNull public final ImageCropEditView cropView;

@NonNull public final FrameLayout rootView;

 /**
  * Takes the crop view before the progress bar, the order bind finds them; no argument is checked.
  */
 public ImageCropLoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageCropEditView cropView,
     @NonNull ProgressBar progressBar) {
   this.rootView = rootView;
   this.cropView = cropView;
   this.progressBar = progressBar;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static ImageCropLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCropLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. attachToRoot stays false so the FrameLayout root is
    // returned.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.image_crop_loading, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCropLoadingBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.crop_view;
      // Cast to ImageCropEditView on assignment; another view class under crop_view throws
      // ClassCastException instead of counting as missing.
      ImageCropEditView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.progress_bar;
      // Any ProgressBar subclass satisfies this cast.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only after both views were found; the root must be a FrameLayout.
      return new ImageCropLoadingBinding((FrameLayout) rootView, cropView, progressBar);
    }
    // If crop_view is missing, progress_bar is never searched and the message names crop_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

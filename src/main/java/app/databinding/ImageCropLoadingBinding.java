package app.databinding;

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
  * Arguments map by position: root, crop view, progress bar. Each is stored unchanged in its
  * matching final field.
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

}

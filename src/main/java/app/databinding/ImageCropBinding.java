package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.dranovel.docscanner.ui.imagecrop.editview.ImageCropEditView;
import com.dranovel.docscanner.ui.widgets.DelayedProgressBar;

/**
 * Binding for the image crop screen. The photo view, the crop edit view, a status text and a
 * progress bar share one FrameLayout root.
 */
public final class ImageCropBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView statusText;

  /**
   * The crop edit view and the photo view are separate fields, so the image and the crop overlay
   * are updated independently.
   */
  @NonNull
  public final ImageCropEditView cropEditView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final DelayedProgressBar progressBar;

  public ImageCropBinding(@NonNull FrameLayout rootView,
      @NonNull TextView statusText, @NonNull ImageCropEditView cropEditView,
      @NonNull PhotoView photoView, @NonNull DelayedProgressBar progressBar) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.cropEditView = cropEditView;
    this.photoView = photoView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

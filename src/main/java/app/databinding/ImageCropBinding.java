/*
 * Binds the image_crop layout: a FrameLayout root holding a status text, an ImageCropEditView, a
 * zoomable PhotoView and a DelayedProgressBar. inflate builds the tree, then bind resolves
 * status_text, crop_edit_view, photo_view and progress_bar in that order. The binding is created
 * only when all four are found. The fields are final, so the binding keeps pointing at these exact
 * view instances for its lifetime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.dranovel.docscanner.ui.imagecrop.editview.ImageCropEditView;
import com.dranovel.docscanner.ui.widgets.DelayedProgressBar;

public final class ImageCropBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView statusText;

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

  @NonNull
  public static ImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and stays unattached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the FrameLayout itself. With true it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCropBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // If status_text and progress_bar are both missing, the error names status_text, since the
      // block breaks out at the first failed lookup.
      id = com.dranovel.docscanner.R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.crop_edit_view;
      ImageCropEditView cropEditView = ViewBindings.findChildViewById(rootView, id);
      if (cropEditView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.progress_bar;
      DelayedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The FrameLayout cast is deferred to here, so it is reached only when all four views exist.
      return new ImageCropBinding((FrameLayout) rootView, statusText, cropEditView, photoView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

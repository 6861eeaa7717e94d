/*
 * Binds the photo_preview layout: a FrameLayout root with a zoomable PhotoView, a title text, an
 * icon image and a DelayedProgressBar. inflate builds the tree and passes its root to bind. bind
 * first requires an image_view child, then photo_view, title_text, icon_image and progress_bar,
 * and throws with the first id not found.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.dranovel.docscanner.ui.widgets.DelayedProgressBar;

public final class PhotoPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final DelayedProgressBar progressBar;

  public PhotoPreviewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull PhotoView photoView, @NonNull TextView titleText,
      @NonNull AppCompatImageView iconImage, @NonNull DelayedProgressBar progressBar) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root is returned. Attaching happens in the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPreviewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // image_view must exist in the layout or bind fails before photo_view is even checked. A
      // layout lacking both image_view and progress_bar fails naming image_view.
      id = com.dranovel.docscanner.R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      // progress_bar is the last check; the binding is built only if it and all four earlier views
      // were found.
      id = com.dranovel.docscanner.R.id.progress_bar;
      DelayedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The FrameLayout cast runs after every lookup succeeds; a root of another type throws
      // ClassCastException here.
      return new PhotoPreviewBinding((FrameLayout) rootView, imageView, photoView, titleText, iconImage, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

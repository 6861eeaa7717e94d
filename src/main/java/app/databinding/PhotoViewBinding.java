/*
 * Binds the photo_view layout, a FrameLayout root with a zoomable PhotoView and a delayed progress
 * bar, to typed fields. Both inflate overloads end in bind. bind finds photo_view then
 * progress_bar, casts the root and builds the binding, or throws a NullPointerException naming the
 * first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.github.chrisbanes.photoview.PhotoView;
import com.dranovel.docscanner.ui.widgets.DelayedProgressBar;

public final class PhotoViewBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final PhotoView photoView;

@NonNull public final DelayedProgressBar progressBar;

@NonNull public final FrameLayout rootView;

 /**
  * Takes the photo view before the progress bar, matching bind's order; no checks are made.
  */
 public PhotoViewBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoView,
     @NonNull DelayedProgressBar progressBar) {
   this.rootView = rootView;
   this.photoView = photoView;
   this.progressBar = progressBar;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the FrameLayout root; the parent only lends layout
    // params.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.photo_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this addView throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.photo_view;
      // Cast to PhotoView on assignment; a plain ImageView under photo_view throws
      // ClassCastException rather than being reported missing.
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.progress_bar;
      // Typed DelayedProgressBar, so a standard ProgressBar under progress_bar fails this cast.
      DelayedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only after both views were found; the root must be a FrameLayout.
      return new PhotoViewBinding((FrameLayout) rootView, photoView, progressBar);
    }
    // If photo_view is missing, progress_bar is never searched and the message names photo_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

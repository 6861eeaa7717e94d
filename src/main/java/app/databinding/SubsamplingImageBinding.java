/*
 * Binds the subsampling_image layout, a FrameLayout root with a SubsamplingScaleImageView and a
 * progress bar, to typed fields. Both inflate overloads end in bind. bind finds image_view then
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
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class SubsamplingImageBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final SubsamplingScaleImageView imageView;

@NonNull public final ProgressBar progressBar;

@NonNull public final FrameLayout rootView;

 /**
  * Takes the image view before the progress bar, matching bind's order; nothing is checked.
  */
 public SubsamplingImageBinding(@NonNull FrameLayout rootView,
     @NonNull SubsamplingScaleImageView imageView, @NonNull ProgressBar progressBar) {
   this.rootView = rootView;
   this.imageView = imageView;
   this.progressBar = progressBar;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static SubsamplingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsamplingImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot stays false so the FrameLayout root is
    // returned.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.subsampling_image, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsamplingImageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.image_view;
      // Cast to SubsamplingScaleImageView on assignment; another class under image_view throws
      // ClassCastException rather than counting as missing.
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.progress_bar;
      // Any ProgressBar subclass passes this cast.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only after both views were found; the root must be a FrameLayout.
      return new SubsamplingImageBinding((FrameLayout) rootView, imageView, progressBar);
    }
    // If image_view is missing, progress_bar is never searched and image_view is the name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

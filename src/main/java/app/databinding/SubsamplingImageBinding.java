package app.databinding;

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
  * Stores the given views unchanged. This class inflates nothing and sets no listeners or state on
  * them.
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

}

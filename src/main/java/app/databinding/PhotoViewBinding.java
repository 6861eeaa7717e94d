package app.databinding;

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
  * Arguments map by position: root, photo view, then progress bar. Each goes unchanged into its
  * final field and is set nowhere else.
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

}

package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.dranovel.docscanner.ui.widgets.DelayedProgressBar;

/**
 * Binding for a photo preview. The zoomable photo, a title, an icon and a progress bar sit in one
 * FrameLayout root.
 */
public final class PhotoPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * The progress bar is a DelayedProgressBar, not a plain progress bar.
   */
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

}

package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.dranovel.docscanner.ui.documentedit.OcrPhotoView;

/**
 * Binds the photo view, progress bar, result card and status text under a FrameLayout root.
 */
public final class OcrPhotoCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final OcrPhotoView photoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView resultCard;

  @NonNull
  public final TextView statusText;

  /**
   * Arguments follow field order. MaterialCardView is itself a FrameLayout, so passing resultCard
   * as rootView would still compile.
   */
  public OcrPhotoCardBinding(@NonNull FrameLayout rootView,
      @NonNull OcrPhotoView photoView, @NonNull ProgressBar progressBar,
      @NonNull MaterialCardView resultCard, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.progressBar = progressBar;
    this.resultCard = resultCard;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Binds the ocr_photo_card layout, a FrameLayout root holding a photo view, a progress bar, a
 * result card and a status text. Both inflate overloads create the tree and call bind, which
 * requires photo_view, progress_bar, result_card and status_text in that order. The first absent
 * id ends bind with a NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.dranovel.docscanner.ui.documentedit.OcrPhotoView;

public final class OcrPhotoCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * If the view with photo_view is of another class, its assignment in bind throws
   * ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public final OcrPhotoView photoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView resultCard;

  @NonNull
  public final TextView statusText;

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

  @NonNull
  public static OcrPhotoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrPhotoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only contributes layout params; attachToRoot stays false so bind gets the card's
    // root and not the parent.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.ocr_photo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrPhotoCardBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Example: with progress_bar absent, the second check breaks; result_card and status_text are
    // not looked up and the message ends with id/progress_bar.
    missingId: {
      id = com.dranovel.docscanner.R.id.photo_view;
      OcrPhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.result_card;
      MaterialCardView resultCard = ViewBindings.findChildViewById(rootView, id);
      if (resultCard == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      return new OcrPhotoCardBinding((FrameLayout) rootView, photoView, progressBar, resultCard, statusText);
    }
    // Reached only by a break, so id is the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

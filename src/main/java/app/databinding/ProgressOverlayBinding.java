/*
 * Inflates progress_overlay with no parent and wraps its ConstraintLayout root and the progressBar
 * view found inside it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.R;

public final class ProgressOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  public ProgressOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are dropped, so a caller adding getRoot()
    // to a container gets that container's default layout params.
    View root = inflater.inflate(R.layout.progress_overlay, null, false);
    return new ProgressOverlayBinding((ConstraintLayout) root, root.findViewById(R.id.progressBar));
  }
}

package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that keeps only its LinearLayout root. No child views are exposed.
 */
public final class SimpleLinearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SimpleLinearBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the label field, the confirm button, the content layout and the toolbar under a
 * CoordinatorLayout root.
 */
public final class EditorToolbarBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextInputEditText label;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Callers must pass the views in parameter order (label, contentLayout, confirm, toolbar), which
   * differs from the field order.
   */
  public EditorToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText label, @NonNull LinearLayout contentLayout,
      @NonNull MaterialButton confirm, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.contentLayout = contentLayout;
    this.label = label;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

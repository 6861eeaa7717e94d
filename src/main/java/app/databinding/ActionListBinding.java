package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;

/**
 * Binds a CoordinatorLayout screen with a toolbar, a recycler and a bottom bar holding one action
 * button.
 */
public final class ActionListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CustomEpoxyRecyclerView recycler;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments follow field order. No two share a type, so a misplaced argument fails to compile.
   */
  public ActionListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomEpoxyRecyclerView recycler,
      @NonNull LinearLayout bottomBar, @NonNull MaterialButton actionButton,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.bottomBar = bottomBar;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.dranovel.docscanner.ui.widgets.FlatAppBarLayout;

/**
 * Binding for a screen with a flat app bar that holds a toolbar, under a coordinator root.
 */
public final class AppBarScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FlatAppBarLayout appBar;

  @NonNull
  public final MaterialToolbar toolbar;

  public AppBarScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull FlatAppBarLayout appBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

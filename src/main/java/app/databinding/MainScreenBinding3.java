package app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.CustomSearchView;

/**
 * Holds the recycler, search view, toolbar, a ViewStub and two shutter frames under a
 * CoordinatorLayout root.
 */
public final class MainScreenBinding3 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout shutterButton;

  @NonNull
  public final FrameLayout shutterOuterFrame;

  @NonNull
  public final ViewStub viewStub;

  @NonNull
  public final CustomEpoxyRecyclerView recycler;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * shutterButton and shutterOuterFrame are both FrameLayouts, so swapping them compiles but binds
   * the wrong frame.
   */
  public MainScreenBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout shutterButton, @NonNull FrameLayout shutterOuterFrame,
      @NonNull ViewStub viewStub, @NonNull CustomEpoxyRecyclerView recycler,
      @NonNull CustomSearchView searchView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.shutterButton = shutterButton;
    this.shutterOuterFrame = shutterOuterFrame;
    this.viewStub = viewStub;
    this.recycler = recycler;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

package app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.CustomImageButton;
import com.dranovel.docscanner.ui.widgets.FlatAppBarLayout;

/**
 * selectionBar is a nested binding, not a view, so its views are reached through it. stubView
 * keeps the ViewStub itself; once the stub is inflated it leaves the hierarchy, and this field
 * does not point at the inflated content.
 */
public final class DocumentListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final ExtendedFloatingActionButton addFab;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final CustomImageButton deleteButton;

  @NonNull
  public final CustomImageButton filterButton;

  @NonNull
  public final CustomImageButton searchButton;

  @NonNull
  public final CustomEpoxyRecyclerView recycler;

  @NonNull
  public final EmptyLinearBinding selectionBar;

  @NonNull
  public final FlatAppBarLayout appBar;

  @NonNull
  public final MaterialCheckBox selectAllCheckBox;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ViewStub stubView;

  /**
   * Parameters are in a different order from the fields. deleteButton, filterButton and
   * searchButton are all CustomImageButton, and swapping them compiles and wires the wrong action.
   */
  public DocumentListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton addFab, @NonNull FlatAppBarLayout appBar,
      @NonNull LinearLayout bottomBar, @NonNull FrameLayout emptyContainer,
      @NonNull CustomImageButton deleteButton, @NonNull ViewStub stubView,
      @NonNull CustomEpoxyRecyclerView recycler, @NonNull CustomImageButton filterButton,
      @NonNull EmptyLinearBinding selectionBar, @NonNull MaterialCheckBox selectAllCheckBox,
      @NonNull CustomImageButton searchButton, @NonNull TextView countText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.addFab = addFab;
    this.bottomBar = bottomBar;
    this.deleteButton = deleteButton;
    this.filterButton = filterButton;
    this.searchButton = searchButton;
    this.recycler = recycler;
    this.selectionBar = selectionBar;
    this.appBar = appBar;
    this.selectAllCheckBox = selectAllCheckBox;
    this.toolbar = toolbar;
    this.countText = countText;
    this.stubView = stubView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

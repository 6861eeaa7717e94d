package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dranovel.docscanner.ui.shared.NativeBannerAdView;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.CustomImageButton;

/**
 * The root is a LinearLayout, not a CoordinatorLayout. Code that relies on coordinator behaviours
 * cannot use getRoot here.
 */
public final class MainScreenBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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
  public final FrameLayout container;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final NativeBannerAdView adBanner;

  @NonNull
  public final MaterialCheckBox selectAllCheckBox;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView countText;

  /**
   * Parameters are in a different order from the fields. Three are CustomImageButton, and
   * bottomBar and footer are both LinearLayout. Same-type swaps compile and bind the wrong view.
   */
  public MainScreenBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull ExtendedFloatingActionButton addFab, @NonNull FrameLayout container,
      @NonNull CustomImageButton deleteButton, @NonNull CustomEpoxyRecyclerView recycler,
      @NonNull CustomImageButton filterButton, @NonNull NativeBannerAdView adBanner,
      @NonNull LinearLayout footer, @NonNull MaterialCheckBox selectAllCheckBox,
      @NonNull CustomImageButton searchButton, @NonNull MaterialToolbar toolbar,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.addFab = addFab;
    this.container = container;
    this.deleteButton = deleteButton;
    this.filterButton = filterButton;
    this.searchButton = searchButton;
    this.recycler = recycler;
    this.footer = footer;
    this.adBanner = adBanner;
    this.selectAllCheckBox = selectAllCheckBox;
    this.toolbar = toolbar;
    this.countText = countText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.dranovel.docscanner.ui.shared.NativeBannerAdView;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.CustomImageButton;

/**
 * Holds direct references to the views of one list screen so callers skip repeated lookups. Every
 * field is set once in the constructor and never reassigned.
 */
public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout selectRow;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final CustomImageButton addButton;

  @NonNull
  public final NativeBannerAdView adBanner;

  @NonNull
  public final CustomImageButton backButton;

  @NonNull
  public final CustomImageButton deleteButton;

  @NonNull
  public final CustomImageButton moreButton;

  @NonNull
  public final CustomEpoxyRecyclerView recycler;

  @NonNull
  public final CustomImageButton shareButton;

  @NonNull
  public final MaterialCheckBox selectAllCheckBox;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters come in a different order from the fields. Five of them are CustomImageButton and
   * four are LinearLayout, so swapping two of the same type still compiles and binds the wrong
   * view. Match arguments by name, not by position.
   */
  public ListScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout actionRow,
      @NonNull CustomImageButton addButton, @NonNull FrameLayout container,
      @NonNull LinearLayout footer, @NonNull LinearLayout selectRow,
      @NonNull LinearLayout bottomBar, @NonNull CustomImageButton backButton,
      @NonNull CustomImageButton deleteButton, @NonNull CustomEpoxyRecyclerView recycler,
      @NonNull CustomImageButton moreButton, @NonNull NativeBannerAdView adBanner,
      @NonNull MaterialCheckBox selectAllCheckBox, @NonNull CustomImageButton shareButton,
      @NonNull MaterialToolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.container = container;
    this.footer = footer;
    this.selectRow = selectRow;
    this.bottomBar = bottomBar;
    this.addButton = addButton;
    this.adBanner = adBanner;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.moreButton = moreButton;
    this.recycler = recycler;
    this.shareButton = shareButton;
    this.selectAllCheckBox = selectAllCheckBox;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

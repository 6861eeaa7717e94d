/*
 * Binds main_screen2, whose root is a LinearLayout, with a toolbar, count text, select-all
 * checkbox, recycler, container, footer, ad banner view, bottom bar, extended add button and three
 * image buttons. bind resolves twelve child ids in a fixed order, stops at the first absent one
 * and throws a NullPointerException naming it. When all are found, it passes them positionally to
 * the constructor, whose parameters are in lookup order, not field order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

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

public final class MainScreenBinding2 implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with any other top element fails with
   * ClassCastException after all twelve child lookups pass.
   */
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
   * Parameters follow bind's lookup order. deleteButton, filterButton and searchButton share
   * CustomImageButton, and bottomBar and footer share LinearLayout, so swapping any of them
   * compiles and misroutes a field.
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

  @NonNull
  public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not the parent; the parent
    // only supplies layout params.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.main_screen2, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding2 bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Example: when every child exists except search_button, nine checks pass, the tenth breaks,
    // toolbar and count_text are never looked up, and the message ends with id/search_button.
    missingId: {
      id = com.dranovel.docscanner.R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.add_fab;
      ExtendedFloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.delete_button;
      CustomImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.recycler;
      CustomEpoxyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.filter_button;
      CustomImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.ad_banner;
      NativeBannerAdView adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.select_all_check_box;
      MaterialCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.search_button;
      CustomImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      // Arguments match the constructor order one for one, so a new parameter there needs both a
      // lookup above and an argument here in the same position.
      return new MainScreenBinding2((LinearLayout) rootView, bottomBar, addFab, container, deleteButton, recycler, filterButton, adBanner, footer, selectAllCheckBox, searchButton, toolbar, countText);
    }
    // id holds the failed lookup's id; getResourceName turns it into package:type/entry text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

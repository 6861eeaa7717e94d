/*
 * Binds the list_screen layout: a CoordinatorLayout root with a toolbar and title text, action and
 * select rows, a footer, a bottom bar, a container, a recycler, an ad banner view, a select-all
 * checkbox and five image buttons. Both inflate overloads end in bind, which resolves fifteen
 * child ids one after another. It constructs the binding only when every lookup succeeds.
 * Constructor parameters follow lookup order rather than field order, so the final call in bind
 * depends on both lists staying in step.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.dranovel.docscanner.ui.shared.NativeBannerAdView;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.CustomImageButton;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * actionRow, footer, selectRow and bottomBar are all LinearLayout, so each is told apart only by
   * the id bind used to find it.
   */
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

  /**
   * Found like any other child; bind requires a view with ad_banner to exist, and it must be a
   * NativeBannerAdView or the assignment throws ClassCastException.
   */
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
   * Parameters run in bind's lookup order. The five CustomImageButton and four LinearLayout
   * parameters are interchangeable to the compiler, so an ordering mistake shows up only at run
   * time, as the wrong view behind a field.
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

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout_ attributes are ignored until the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root, which bind then casts to
    // CoordinatorLayout; with true it would return the parent.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.list_screen, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Each lookup searches the whole subtree under the root on its own, so this order says nothing
    // about nesting; it only decides which missing id is reported. Example: with add_button and
    // toolbar both absent, the second check breaks first and the message names add_button.
    missingId: {
      id = com.dranovel.docscanner.R.id.action_row;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.add_button;
      CustomImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.select_row;
      LinearLayout selectRow = ViewBindings.findChildViewById(rootView, id);
      if (selectRow == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.back_button;
      CustomImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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
      id = com.dranovel.docscanner.R.id.more_button;
      CustomImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.ad_banner;
      NativeBannerAdView adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.select_all_check_box;
      MaterialCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.share_button;
      CustomImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter list exactly, which is also the lookup order
      // above.
      return new ListScreenBinding((CoordinatorLayout) rootView, actionRow, addButton, container, footer, selectRow, bottomBar, backButton, deleteButton, recycler, moreButton, adBanner, selectAllCheckBox, shareButton, toolbar, titleText);
    }
    // The resource name comes from the id of the failed check, so it always names a child of this
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

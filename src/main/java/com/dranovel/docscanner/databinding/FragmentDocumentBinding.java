/*
 * Binds the document screen's thirteen required views, from the toolbar and select-all box to the
 * page recycler, bottom action buttons, ad banner and footer. inflate creates the tree and passes
 * it to bind. bind checks the views one at a time and stops at the first one that is absent. Its
 * error therefore names that view's resource, unlike the bindings that only name their layout. A
 * binding that is returned always has every field non-null.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;
import com.dranovel.docscanner.ui.shared.NativeBannerAdView;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of fragment_document.xml (the document screen: page grid, toolbar, bottom action bar, ad footer).
 */
public final class FragmentDocumentBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final Button backButton;
  @NonNull public final CheckBox selectAllCheckBox;
  @NonNull public final FrameLayout snackbarContainer;
  @NonNull public final CustomEpoxyRecyclerView recycler;
  @NonNull public final LinearLayout bottomActionBar;
  @NonNull public final Button addButton;
  @NonNull public final Button selectRow;
  @NonNull public final Button shareButton;
  @NonNull public final Button deleteButton;
  @NonNull public final Button moreButton;
  @NonNull public final NativeBannerAdView adBanner;
  /**
   * Typed as plain View, so whatever view class the layout uses under the footer id is accepted.
   */
  @NonNull public final View footer;

  private FragmentDocumentBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull Button backButton, @NonNull CheckBox selectAllCheckBox, @NonNull FrameLayout snackbarContainer, @NonNull CustomEpoxyRecyclerView recycler, @NonNull LinearLayout bottomActionBar, @NonNull Button addButton, @NonNull Button selectRow, @NonNull Button shareButton, @NonNull Button deleteButton, @NonNull Button moreButton, @NonNull NativeBannerAdView adBanner, @NonNull View footer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.selectAllCheckBox = selectAllCheckBox;
    this.snackbarContainer = snackbarContainer;
    this.recycler = recycler;
    this.bottomActionBar = bottomActionBar;
    this.addButton = addButton;
    this.selectRow = selectRow;
    this.shareButton = shareButton;
    this.deleteButton = deleteButton;
    this.moreButton = moreButton;
    this.adBanner = adBanner;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false resolves the root's layout parameters
    // without attaching it. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when the block is left early it still names the view
    // that was not found.
    int id;
    // Each lookup sets id first and breaks out of this labeled block on null. Control then jumps
    // past the return to the throw, so later views are never looked up and only the first missing
    // one is reported.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.select_all_check_box;
      CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }
      id = R.id.snackbar_container;
      FrameLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      id = R.id.recycler;
      CustomEpoxyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.bottom_action_bar;
      LinearLayout bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      id = R.id.select_row;
      Button selectRow = ViewBindings.findChildViewById(rootView, id);
      if (selectRow == null) {
        break missingId;
      }
      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = R.id.more_button;
      Button moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }
      id = R.id.ad_banner;
      NativeBannerAdView adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Reached only when all thirteen lookups succeeded; the root must also be a LinearLayout for
      // the cast to pass.
      return new FragmentDocumentBinding((LinearLayout) rootView, toolbar, backButton, selectAllCheckBox, snackbarContainer, recycler, bottomActionBar, addButton, selectRow, shareButton, deleteButton, moreButton, adBanner, footer);
    }
    // getResourceName turns the remembered id into its package:type/entry name. For example, if
    // the toolbar is found but back_button is not, id still holds R.id.back_button, and the
    // message ends in id/back_button.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

/*
 * Binds the folder screen layout: a toolbar with its title and a select-all checkbox, the item
 * list, an add button, an ad container with a native ad view, and a bottom bar of share, move and
 * delete buttons. inflate creates the tree and hands its top view to bind. bind resolves eleven
 * children by ID in a fixed order and stops at the first missing one, throwing an exception that
 * names it. The root LinearLayout is held twice: as the private root behind getRoot and as the
 * public rootLayout.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dranovel.docscanner.ui.shared.NativeBannerAdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of fragment_folder.xml.
 */
public final class FragmentFolderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * Same object as rootView. It is set by casting the root, not by an ID lookup.
   */
  @NonNull public final LinearLayout rootLayout;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final TextView toolbarTitle;
  @NonNull public final MaterialCheckBox selectAllCheckBox;
  @NonNull public final EpoxyRecyclerView epoxyRecyclerView;
  @NonNull public final FloatingActionButton addButton;
  @NonNull public final FrameLayout adContainer;
  /**
   * Resolved from the root like the other fields, so it is found wherever it sits below the root,
   * whether inside adContainer or not.
   */
  @NonNull public final NativeBannerAdView nativeAdView;
  @NonNull public final LinearLayout bottomBar;
  @NonNull public final Button shareButton;
  @NonNull public final Button moveButton;
  @NonNull public final Button deleteButton;

  private FragmentFolderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull MaterialToolbar toolbar, @NonNull TextView toolbarTitle, @NonNull MaterialCheckBox selectAllCheckBox, @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull FloatingActionButton addButton, @NonNull FrameLayout adContainer, @NonNull NativeBannerAdView nativeAdView, @NonNull LinearLayout bottomBar, @NonNull Button shareButton, @NonNull Button moveButton, @NonNull Button deleteButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.selectAllCheckBox = selectAllCheckBox;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.addButton = addButton;
    this.adContainer = adContainer;
    this.nativeAdView = nativeAdView;
    this.bottomBar = bottomBar;
    this.shareButton = shareButton;
    this.moveButton = moveButton;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attach false, inflate returns the layout's
    // own top view, which bind expects, instead of the parent.
    View root = inflater.inflate(R.layout.fragment_folder, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so a break leaves id on the missing view. For example,
    // if move_button is absent, the toolbar through share_button have all been found and the
    // message names move_button.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with a
      // ClassCastException before any missing child is reported.
      LinearLayout rootLayout = (LinearLayout) rootView;
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }
      id = R.id.select_all_check_box;
      MaterialCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }
      id = R.id.epoxy_recycler_view;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }
      id = R.id.add_button;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.native_ad_view;
      NativeBannerAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = R.id.share_button;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.move_button;
      Button moveButton = ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      // rootView is cast again for the private root, so getRoot() and rootLayout return the same
      // view.
      return new FragmentFolderBinding((LinearLayout) rootView, rootLayout, toolbar, toolbarTitle, selectAllCheckBox, epoxyRecyclerView, addButton, adContainer, nativeAdView, bottomBar, shareButton, moveButton, deleteButton);
    }
    // Reached only through a break. getResourceName turns the stored numeric ID into the resource
    // name used in the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

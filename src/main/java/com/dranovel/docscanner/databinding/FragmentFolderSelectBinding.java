/*
 * Binds the folder select screen: a toolbar, a list, and a bottom bar with one action button,
 * under a LinearLayout root. inflate creates the tree and passes its top view to bind. bind looks
 * up the four children in the order toolbar, recycler_view, bottom_bar, action_button. It either
 * returns a binding with all of them set or throws, naming the first one missing.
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
import android.widget.LinearLayout;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of fragment_folder_select.xml.
 */
public final class FragmentFolderSelectBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final EpoxyRecyclerView recyclerView;
  @NonNull public final LinearLayout bottomBar;
  @NonNull public final Button actionButton;

  private FragmentFolderSelectBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull EpoxyRecyclerView recyclerView, @NonNull LinearLayout bottomBar, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.bottomBar = bottomBar;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout's root for bind. The parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.fragment_folder_select, parent, false);
    // Needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderSelectBinding bind(@NonNull View rootView) {
    // id keeps the ID of the lookup in progress. A break leaves it on the missing child, for
    // example action_button when only that view is absent.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // The root is cast last, so a root that is not a LinearLayout throws a ClassCastException
      // only after all four children are found.
      return new FragmentFolderSelectBinding((LinearLayout) rootView, toolbar, recyclerView, bottomBar, actionButton);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

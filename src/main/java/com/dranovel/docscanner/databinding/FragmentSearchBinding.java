/*
 * Binds the search screen's toolbar, search field, frame and Epoxy list as typed fields. inflate
 * builds the tree and hands it to bind, which resolves the four views one by one and throws at the
 * first missing one. The binding is created only after every lookup succeeds.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SearchView;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of fragment_search.xml.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final SearchView searchView;
  @NonNull public final FrameLayout frameTwo;
  /**
   * The list is an EpoxyRecyclerView, so results are shown through Epoxy models rather than a
   * plain adapter.
   */
  @NonNull public final EpoxyRecyclerView recycler;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull SearchView searchView, @NonNull FrameLayout frameTwo, @NonNull EpoxyRecyclerView recycler) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchView = searchView;
    this.frameTwo = frameTwo;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and takes parent's layout params; addView follows only if
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // id holds the id being searched for, so after a failed lookup it names the view the layout
    // lacks.
    int id;
    // Every null check breaks to the throw below, ending the search at the first gap. For example,
    // with frame_two missing, id is R.id.frame_two and recycler is never looked up.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.search_view;
      // The search field is the AppCompat SearchView, so the layout must use that class and not
      // the platform one.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      id = R.id.frame_two;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }
      id = R.id.recycler;
      EpoxyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // Only reached with all four views present; the cast requires the root to be a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, toolbar, searchView, frameTwo, recycler);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

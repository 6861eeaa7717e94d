/*
 * Binds a layout whose top view is the list itself, so there are no children to look up and bind
 * only casts the given view. The private root and the public recycler are the same object.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dranovel.docscanner.R;
import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * View binding of fragment_folder_select_child.xml.
 */
public final class FragmentFolderSelectChildBinding implements ViewBinding {
  @NonNull private final EpoxyRecyclerView rootView;
  /**
   * Same object as rootView, reachable as a public field while getRoot returns it with the same
   * type.
   */
  @NonNull public final EpoxyRecyclerView recycler;

  private FragmentFolderSelectChildBinding(@NonNull EpoxyRecyclerView rootView, @NonNull EpoxyRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public EpoxyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderSelectChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the list itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_folder_select_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderSelectChildBinding bind(@NonNull View rootView) {
    // With no lookup, no missing-view exception can occur here. A root that is not an
    // EpoxyRecyclerView fails with a ClassCastException instead.
    return new FragmentFolderSelectChildBinding((EpoxyRecyclerView) rootView, (EpoxyRecyclerView) rootView);
  }
}

/*
 * Binds the crop screen under a FrameLayout root: a toolbar, a page pager, rotate and done
 * buttons, and a loading container. Unlike bindings that use a labelled block, bind walks an ID
 * array in one loop and then casts each found view by its position. inflate creates the layout and
 * forwards its root, or bind can take an existing view.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dranovel.docscanner.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_image_crop.xml (the crop screen: a pager of pages, rotate and done).
 */
public final class FragmentImageCropBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final ViewPager2 pager;
  @NonNull public final MaterialButton rotateButton;
  @NonNull public final MaterialButton doneButton;
  @NonNull public final FrameLayout loadingContainer;

  private FragmentImageCropBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 pager,
      @NonNull MaterialButton rotateButton, @NonNull MaterialButton doneButton, @NonNull FrameLayout loadingContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pager = pager;
    this.rotateButton = rotateButton;
    this.doneButton = doneButton;
    this.loadingContainer = loadingContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout's root instead of the parent. A true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageCropBinding bind(@NonNull View rootView) {
    // The order of this array is the link to the constructor call below: views[i] comes from
    // ids[i]. Reordering ids without reordering the casts sends a view to the wrong field or
    // throws a ClassCastException.
    int[] ids = {R.id.toolbar, R.id.pager, R.id.rotate_button, R.id.done_button, R.id.loading_container};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first missing ID. For example, if rotate_button at index 2 is
      // absent, the message names it and done_button and loading_container are never looked up.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new FragmentImageCropBinding((FrameLayout) rootView, (MaterialToolbar) views[0], (ViewPager2) views[1],
        (MaterialButton) views[2], (MaterialButton) views[3], (FrameLayout) views[4]);
  }
}

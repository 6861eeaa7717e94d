/*
 * Holds the gallery picker's views but looks nothing up itself. The public constructor stores
 * whatever views it is given, so the caller has to find them first. There is no inflate or bind
 * here.
 */
package com.dranovel.docscanner.databinding;

import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dranovel.docscanner.ui.widgets.PictureCollectionView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_image_picker.xml (the gallery picker), built by ImagePickerInflater.
 */
public final class FragmentImagePickerBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final FrameLayout frameOne;
  @NonNull public final FrameLayout frameTwo;
  @NonNull public final FrameLayout frameThree;
  /**
   * A ViewStub replaces itself in its parent when inflated. After that, this field still refers to
   * the detached stub, not to the view it produced.
   */
  @NonNull public final ViewStub stubOne;
  @NonNull public final MaterialButton actionButton;
  @NonNull public final ViewStub stubTwo;
  @NonNull public final PictureCollectionView pictureCollectionView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final MaterialToolbar toolbar;

  /**
   * Parameters are positional and several share a type: three FrameLayouts and two ViewStubs.
   * Passing them in the wrong order still compiles but binds the wrong views. Note that
   * actionButton sits between the two stubs.
   */
  public FragmentImagePickerBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull FrameLayout frameThree, @NonNull ViewStub stubOne,
      @NonNull MaterialButton actionButton, @NonNull ViewStub stubTwo,
      @NonNull PictureCollectionView pictureCollectionView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.stubOne = stubOne;
    this.actionButton = actionButton;
    this.stubTwo = stubTwo;
    this.pictureCollectionView = pictureCollectionView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}

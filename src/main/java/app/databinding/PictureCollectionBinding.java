package app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.dranovel.docscanner.ui.widgets.PictureCollectionView;

public final class PictureCollectionBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final FrameLayout frameOne;

@NonNull public final FrameLayout frameThree;

@NonNull public final FrameLayout frameTwo;

@NonNull public final PictureCollectionView collectionView;

@NonNull public final MaterialButton actionButton;

@NonNull public final RecyclerView recyclerView;

@NonNull public final MaterialToolbar toolbar;

/**
 * Both stub fields keep pointing at the ViewStub objects, even after those stubs inflate.
 */
@NonNull public final ViewStub stubTwo;

@NonNull public final ViewStub stubOne;

@NonNull public final CoordinatorLayout rootView;

 /**
  * frameOne, frameTwo and frameThree are adjacent FrameLayout parameters, and the two ViewStubs
  * are split only by actionButton. Binding is positional, so mix-ups compile.
  */
 public PictureCollectionBinding(@NonNull CoordinatorLayout rootView,
     @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo, @NonNull FrameLayout frameThree,
     @NonNull ViewStub stubOne, @NonNull MaterialButton actionButton, @NonNull ViewStub stubTwo,
     @NonNull PictureCollectionView collectionView, @NonNull RecyclerView recyclerView,
     @NonNull MaterialToolbar toolbar) {
   this.rootView = rootView;
   this.frameOne = frameOne;
   this.frameTwo = frameTwo;
   this.frameThree = frameThree;
   this.stubOne = stubOne;
   this.actionButton = actionButton;
   this.stubTwo = stubTwo;
   this.collectionView = collectionView;
   this.recyclerView = recyclerView;
   this.toolbar = toolbar;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}

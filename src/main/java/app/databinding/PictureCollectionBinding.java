/*
 * Binds the picture_collection layout: a CoordinatorLayout root with three frames, two view stubs,
 * an action button, a picture collection view, a recycler view and a toolbar. Both inflate
 * overloads delegate to bind. bind looks up nine children in a fixed order and passes them
 * positionally to the constructor. The first absent id is reported through a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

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
 * Holds the ViewStub as found. Once a stub is inflated it is removed from its parent, so this
 * field keeps pointing at the stub, not at the view that replaced it.
 */
@NonNull public final ViewStub stubTwo;

@NonNull public final ViewStub stubOne;

@NonNull public final CoordinatorLayout rootView;

 /**
  * Parameter order follows bind: the three frames, then the stubs interleaved with the action
  * button. Same-typed frames or stubs can be swapped without a compile error.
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

  @NonNull
  public static PictureCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false keeps the CoordinatorLayout root
    // as the return value.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.picture_collection, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureCollectionBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // frame_one, frame_two and frame_three share the FrameLayout type; the ids alone keep them
      // apart.
      id = com.dranovel.docscanner.R.id.frame_one;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.frame_two;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.frame_three;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.stub_one;
      // bind must see this stub before it is inflated. After inflation the stub leaves the tree,
      // so a later bind on the same tree can fail here.
      ViewStub stubOne = ViewBindings.findChildViewById(rootView, id);
      if (stubOne == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.stub_two;
      ViewStub stubTwo = ViewBindings.findChildViewById(rootView, id);
      if (stubTwo == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.collection_view;
      PictureCollectionView collectionView = ViewBindings.findChildViewById(rootView, id);
      if (collectionView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.recycler_view;
      // Typed as a plain RecyclerView, so any RecyclerView subclass under this id passes.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only when all nine views were found; the root must be a CoordinatorLayout.
      return new PictureCollectionBinding((CoordinatorLayout) rootView, frameOne, frameTwo, frameThree, stubOne, actionButton, stubTwo, collectionView, recyclerView, toolbar);
    }
    // Example: if stub_two was already inflated and is gone, id holds R.id.stub_two and the
    // message names it; collection_view and later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

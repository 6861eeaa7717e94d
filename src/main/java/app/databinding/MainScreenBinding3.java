/*
 * Binds the main_screen3 layout, a CoordinatorLayout root with a shutter button and its outer
 * frame, a ViewStub, a list, a search view and a toolbar. Both inflate overloads end in bind,
 * which looks up each child by ID in a fixed order and passes them to the constructor. The first
 * missing child throws a NullPointerException with its resource name.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.CustomSearchView;

public final class MainScreenBinding3 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A FrameLayout, not a button widget, so the view with ID shutter_button must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout shutterButton;

  @NonNull
  public final FrameLayout shutterOuterFrame;

  /**
   * The stub reference taken at bind time. ViewStub removes itself from the hierarchy when
   * inflated, so the stub must still be in place when bind runs.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * The list uses the app's own recycler widget, so the view with ID recycler must be of that
   * class.
   */
  @NonNull
  public final CustomEpoxyRecyclerView recycler;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The parameters follow the lookup order. shutterButton and shutterOuterFrame are adjacent
   * FrameLayouts, so swapping them still compiles.
   */
  public MainScreenBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout shutterButton, @NonNull FrameLayout shutterOuterFrame,
      @NonNull ViewStub viewStub, @NonNull CustomEpoxyRecyclerView recycler,
      @NonNull CustomSearchView searchView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.shutterButton = shutterButton;
    this.shutterOuterFrame = shutterOuterFrame;
    this.viewStub = viewStub;
    this.recycler = recycler;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters. With attachToParent true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.main_screen3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding3 bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.shutter_button;
      FrameLayout shutterButton = ViewBindings.findChildViewById(rootView, id);
      if (shutterButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.shutter_outer_frame;
      FrameLayout shutterOuterFrame = ViewBindings.findChildViewById(rootView, id);
      if (shutterOuterFrame == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.view_stub;
      // This succeeds only before the stub is inflated. A view of another type under view_stub
      // throws ClassCastException at this assignment.
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.recycler;
      CustomEpoxyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.search_view;
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new MainScreenBinding3((CoordinatorLayout) rootView, shutterButton, shutterOuterFrame, viewStub, recycler, searchView, toolbar);
    }
    // For example, if search_view is missing, the message ends in id/search_view and the toolbar
    // is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

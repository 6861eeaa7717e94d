/*
 * Binds the epoxy_screen layout: a CoordinatorLayout root holding navigation and page buttons, a
 * list area with an Epoxy recycler view, a toolbar, a ViewPager2 and a frame container. Both
 * inflate overloads delegate to bind. bind looks up ten children by id in a fixed order and stops
 * at the first absent one, throwing a NullPointerException that names it. Otherwise it passes them
 * positionally to the constructor. The constructor order differs from the field order, so the
 * mapping must be kept when views are added or removed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.dranovel.docscanner.ui.widgets.CustomImageButton;
import com.dranovel.docscanner.ui.widgets.PageIndicatorView;

public final class EpoxyScreenBinding implements androidx.viewbinding.ViewBinding {
/**
 * Set from the action_button id; it is the fourth lookup in bind, not the first as its position
 * here suggests.
 */
@NonNull public final MaterialButton actionButton;

@NonNull public final CustomImageButton backButton;

@NonNull public final LinearLayout listLayout;

@NonNull public final FrameLayout container;

@NonNull public final CustomImageButton leftButton;

@NonNull public final CustomImageButton rightButton;

@NonNull public final PageIndicatorView pageIndicator;

@NonNull public final EpoxyRecyclerView recyclerView;

@NonNull public final MaterialToolbar toolbar;

@NonNull public final ViewPager2 pager;

@NonNull public final CoordinatorLayout rootView;

 /**
  * Argument order follows the bind lookups, starting with backButton, not the field declaration
  * order. Three parameters share the type CustomImageButton, so a swap between them compiles
  * without error.
  */
 public EpoxyScreenBinding(@NonNull CoordinatorLayout rootView,
     @NonNull CustomImageButton backButton, @NonNull LinearLayout listLayout,
     @NonNull EpoxyRecyclerView recyclerView, @NonNull MaterialButton actionButton,
     @NonNull PageIndicatorView pageIndicator, @NonNull CustomImageButton leftButton,
     @NonNull CustomImageButton rightButton, @NonNull MaterialToolbar toolbar,
     @NonNull ViewPager2 pager, @NonNull FrameLayout container) {
   this.rootView = rootView;
   this.actionButton = actionButton;
   this.backButton = backButton;
   this.listLayout = listLayout;
   this.container = container;
   this.leftButton = leftButton;
   this.rightButton = rightButton;
   this.pageIndicator = pageIndicator;
   this.recyclerView = recyclerView;
   this.toolbar = toolbar;
   this.pager = pager;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static EpoxyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpoxyScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only sets layout params for the new root. Keeping attachToRoot false
    // makes inflate return the CoordinatorLayout itself.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.epoxy_screen, parent, false);
    if (attachToParent) {
      // Precondition: a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpoxyScreenBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Ten lookups follow. Each failure breaks to the code after this block with id set to the view
    // just searched.
    missingId: {
      id = com.dranovel.docscanner.R.id.back_button;
      CustomImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.recycler_view;
      // Cast to Epoxy's EpoxyRecyclerView; a plain RecyclerView under this id throws
      // ClassCastException instead of reading as missing.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.page_indicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }
      // left_button, right_button and back_button all resolve to CustomImageButton. Only the id
      // tells them apart, so pairing each id with its variable is what keeps them straight.
      id = com.dranovel.docscanner.R.id.left_button;
      CustomImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.right_button;
      CustomImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.pager;
      // Cast to ViewPager2 on assignment; any other class under the pager id throws
      // ClassCastException.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // Reached only when all ten views were found. The root must be a CoordinatorLayout for the
      // cast to succeed.
      return new EpoxyScreenBinding((CoordinatorLayout) rootView, backButton, listLayout, recyclerView, actionButton, pageIndicator, leftButton, rightButton, toolbar, pager, container);
    }
    // Example: if the first eight lookups succeed and pager is absent, id holds R.id.pager.
    // container is never searched, and the message names pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

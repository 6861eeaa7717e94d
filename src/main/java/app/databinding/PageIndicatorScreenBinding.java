/*
 * Binds the page_indicator_screen layout: a CoordinatorLayout root with a content layout, a
 * recycler view, a page indicator, a toolbar, a ViewPager2 and a frame container. Both inflate
 * overloads delegate to bind. bind looks up six children in a fixed order and passes them
 * positionally to the constructor. The first absent id is reported in a NullPointerException.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.PageIndicatorView;

public final class PageIndicatorScreenBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final FrameLayout container;

/**
 * Typed as CustomEpoxyRecyclerView, so a plain recycler under recycler_view fails the cast in
 * bind.
 */
@NonNull public final CustomEpoxyRecyclerView recyclerView;

@NonNull public final MaterialToolbar toolbar;

/**
 * Set from the indicator id and typed PageIndicatorView; a view of another class there throws
 * ClassCastException in bind.
 */
@NonNull public final PageIndicatorView indicator;

@NonNull public final ViewPager2 pager;

@NonNull public final LinearLayout contentLayout;

@NonNull public final CoordinatorLayout rootView;

 /**
  * Takes views in bind's lookup order, starting with contentLayout, not the field declaration
  * order. Nothing is checked.
  */
 public PageIndicatorScreenBinding(@NonNull CoordinatorLayout rootView,
     @NonNull LinearLayout contentLayout, @NonNull CustomEpoxyRecyclerView recyclerView,
     @NonNull PageIndicatorView indicator, @NonNull MaterialToolbar toolbar,
     @NonNull ViewPager2 pager, @NonNull FrameLayout container) {
   this.rootView = rootView;
   this.contentLayout = contentLayout;
   this.recyclerView = recyclerView;
   this.indicator = indicator;
   this.toolbar = toolbar;
   this.pager = pager;
   this.container = container;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static PageIndicatorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageIndicatorScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the CoordinatorLayout root is returned; the parent only shapes its
    // layout params.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.page_indicator_screen, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageIndicatorScreenBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // First of six lookups. Each null breaks out with id left at the view just searched.
      id = com.dranovel.docscanner.R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.recycler_view;
      CustomEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.toolbar;
      // Cast to MaterialToolbar on assignment, so a plain Toolbar under this id throws
      // ClassCastException rather than being reported missing.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      // Last lookup, reached only when the five before it succeeded.
      id = com.dranovel.docscanner.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // The root must be a CoordinatorLayout for this cast.
      return new PageIndicatorScreenBinding((CoordinatorLayout) rootView, contentLayout, recyclerView, indicator, toolbar, pager, container);
    }
    // Example: if indicator is absent, id holds R.id.indicator, so toolbar, pager and container
    // are never searched and indicator is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

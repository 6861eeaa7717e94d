/*
 * Binds the page_viewer2 layout: a CoordinatorLayout root with a row of controls (three image
 * buttons, a divider, a page indicator), an action button, a toolbar, a ViewPager2 and a frame
 * container. Both inflate overloads reach bind. bind looks up ten children in a fixed order and
 * passes them positionally to the constructor. The first absent id ends in a NullPointerException
 * naming it.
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
import com.google.android.material.button.MaterialButton;
import com.dranovel.docscanner.ui.widgets.CustomImageButton;
import com.dranovel.docscanner.ui.widgets.PageIndicatorView;

public final class PageViewerBinding2 implements androidx.viewbinding.ViewBinding {
@NonNull public final FrameLayout container;

/**
 * Set from controls_layout, the second lookup in bind.
 */
@NonNull public final LinearLayout controlsLayout;

@NonNull public final CustomImageButton leftButton;

@NonNull public final CustomImageButton rightButton;

/**
 * Found as a plain View, so any view class under divider passes; only View methods apply without a
 * cast.
 */
@NonNull public final View divider;

/**
 * Found under center_button, the sixth lookup, after the page indicator.
 */
@NonNull public final CustomImageButton centerButton;

@NonNull public final PageIndicatorView pageIndicator;

@NonNull public final MaterialButton actionButton;

@NonNull public final MaterialToolbar toolbar;

@NonNull public final ViewPager2 pager;

@NonNull public final CoordinatorLayout rootView;

 /**
  * Parameter order matches bind's lookups, starting with leftButton. leftButton, rightButton and
  * centerButton share a type, so a swap between them compiles silently.
  */
 public PageViewerBinding2(@NonNull CoordinatorLayout rootView,
     @NonNull CustomImageButton leftButton, @NonNull LinearLayout controlsLayout,
     @NonNull View divider, @NonNull CustomImageButton rightButton,
     @NonNull PageIndicatorView pageIndicator, @NonNull CustomImageButton centerButton,
     @NonNull MaterialButton actionButton, @NonNull MaterialToolbar toolbar,
     @NonNull ViewPager2 pager, @NonNull FrameLayout container) {
   this.rootView = rootView;
   this.leftButton = leftButton;
   this.controlsLayout = controlsLayout;
   this.divider = divider;
   this.rightButton = rightButton;
   this.pageIndicator = pageIndicator;
   this.centerButton = centerButton;
   this.actionButton = actionButton;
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
  public static PageViewerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageViewerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot stays false so the CoordinatorLayout
    // root is returned.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.page_viewer2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageViewerBinding2 bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Ten lookups follow. The first null breaks here with id still naming the view being searched.
    missingId: {
      id = com.dranovel.docscanner.R.id.left_button;
      CustomImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.controls_layout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }
      // Any view class satisfies this check; only a missing divider id fails it.
      id = com.dranovel.docscanner.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.right_button;
      CustomImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.page_indicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }
      // Same type as left_button and right_button; only the id distinguishes it.
      id = com.dranovel.docscanner.R.id.center_button;
      CustomImageButton centerButton = ViewBindings.findChildViewById(rootView, id);
      if (centerButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // Reached only when all ten views were found; the root must be a CoordinatorLayout.
      return new PageViewerBinding2((CoordinatorLayout) rootView, leftButton, controlsLayout, divider, rightButton, pageIndicator, centerButton, actionButton, toolbar, pager, container);
    }
    // Example: if center_button is absent, id holds R.id.center_button, the four later lookups are
    // skipped, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.databinding;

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

/**
 * Fields are final and set only in the constructor, so showing different views takes a new binding
 * instance.
 */
public final class PageViewerBinding2 implements androidx.viewbinding.ViewBinding {
@NonNull public final FrameLayout container;

@NonNull public final LinearLayout controlsLayout;

@NonNull public final CustomImageButton leftButton;

@NonNull public final CustomImageButton rightButton;

@NonNull public final View divider;

@NonNull public final CustomImageButton centerButton;

@NonNull public final PageIndicatorView pageIndicator;

@NonNull public final MaterialButton actionButton;

@NonNull public final MaterialToolbar toolbar;

@NonNull public final ViewPager2 pager;

@NonNull public final CoordinatorLayout rootView;

 /**
  * Arguments bind by position, and the order differs from the field order. Three parameters share
  * the CustomImageButton type, so swapping them still compiles and wires the wrong buttons.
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

}

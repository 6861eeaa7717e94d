package app.databinding;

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
  * Three CustomImageButton parameters (back, left, right) are matched by position, so swapping any
  * two compiles and wires the wrong button. recyclerView has the EpoxyRecyclerView type here.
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

 /**
  * Returns the CoordinatorLayout root, never one of the child views.
  */
 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}

package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.PageIndicatorView;

/**
 * This binding only holds references. It sets no listeners or state on any view.
 */
public final class PageIndicatorScreenBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final FrameLayout container;

@NonNull public final CustomEpoxyRecyclerView recyclerView;

@NonNull public final MaterialToolbar toolbar;

@NonNull public final PageIndicatorView indicator;

@NonNull public final ViewPager2 pager;

@NonNull public final LinearLayout contentLayout;

@NonNull public final CoordinatorLayout rootView;

 /**
  * The parameter order differs from the field order, but every parameter has a distinct type. A
  * swapped argument fails to compile instead of binding the wrong view.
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

}

package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.FlatAppBarLayout;

/**
 * Holds the views of one inflated layout. Every reference is final and set once in the
 * constructor, so a binding never points at a different view.
 */
public final class AppBarRecyclerBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final FlatAppBarLayout appBar;

@NonNull public final CustomEpoxyRecyclerView recyclerView;

@NonNull public final EmptyLinearBinding toolbarBinding;

@NonNull public final CoordinatorLayout rootView;

 public AppBarRecyclerBinding(@NonNull CoordinatorLayout rootView, @NonNull FlatAppBarLayout appBar,
     @NonNull CustomEpoxyRecyclerView recyclerView, @NonNull EmptyLinearBinding toolbarBinding) {
   this.rootView = rootView;
   this.appBar = appBar;
   this.recyclerView = recyclerView;
   this.toolbarBinding = toolbarBinding;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}

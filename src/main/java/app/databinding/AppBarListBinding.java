package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.FlatAppBarLayout;

/**
 * Like AppBarRecyclerBinding but without a toolbar binding. All three parameters have distinct
 * types, so argument order is checked at compile time.
 */
public final class AppBarListBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final FlatAppBarLayout appBar;

@NonNull public final CustomEpoxyRecyclerView recyclerView;

@NonNull public final CoordinatorLayout rootView;

 public AppBarListBinding(@NonNull CoordinatorLayout rootView, @NonNull FlatAppBarLayout appBar,
     @NonNull CustomEpoxyRecyclerView recyclerView) {
   this.rootView = rootView;
   this.appBar = appBar;
   this.recyclerView = recyclerView;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}

/*
 * Binds the app_bar_list layout, a CoordinatorLayout root with an app bar and a recycler view, to
 * typed final fields. Both inflate overloads end in bind. bind finds the two children by id, app
 * bar first, and throws a NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dranovel.docscanner.ui.widgets.CustomEpoxyRecyclerView;
import com.dranovel.docscanner.ui.widgets.FlatAppBarLayout;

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

  @NonNull
  public static AppBarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below so the
    // inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.app_bar_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. A null parent makes this
      // addView call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarListBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // app_bar is checked before recycler_view, so when both are absent the error names app_bar.
      id = com.dranovel.docscanner.R.id.app_bar;
      FlatAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.recycler_view;
      // The result is cast to CustomEpoxyRecyclerView on assignment. A plain RecyclerView under
      // this id would throw ClassCastException rather than count as missing.
      CustomEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root cast fails with ClassCastException if the layout root is anything but a
      // CoordinatorLayout.
      return new AppBarListBinding((CoordinatorLayout) rootView, appBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

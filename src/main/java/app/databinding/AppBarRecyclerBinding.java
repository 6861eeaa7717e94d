/*
 * Binds the app_bar_recycler layout, a CoordinatorLayout root with an app bar, a recycler view and
 * an included view that gets its own nested binding. bind checks the three ids in order and stops
 * at the first one that is absent. The included view is then passed to EmptyLinearBinding.bind,
 * and only after that is this binding built. A missing id ends in a NullPointerException naming
 * it.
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

public final class AppBarRecyclerBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final FlatAppBarLayout appBar;

@NonNull public final CustomEpoxyRecyclerView recyclerView;

/**
 * Holds a nested binding object rather than a raw view. What it exposes is defined by
 * EmptyLinearBinding, not here.
 */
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

  @NonNull
  public static AppBarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. The
    // parent is used only for layout params.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.app_bar_recycler, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarRecyclerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.app_bar;
      FlatAppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.recycler_view;
      CustomEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // Only the presence of the view under toolbar_binding is checked at this level.
      id = com.dranovel.docscanner.R.id.toolbar_binding;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      // Runs only after the null check, so EmptyLinearBinding.bind never gets null from here. Any
      // exception it throws propagates out unchanged instead of going through the missing-id
      // message below.
      EmptyLinearBinding toolbarBinding = EmptyLinearBinding.bind(toolbarBindingView);
      // The cast requires a CoordinatorLayout root and throws ClassCastException otherwise.
      return new AppBarRecyclerBinding((CoordinatorLayout) rootView, appBar, recyclerView, toolbarBinding);
    }
    // Example: with app_bar and recycler_view present but toolbar_binding absent, id is
    // R.id.toolbar_binding at this point, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

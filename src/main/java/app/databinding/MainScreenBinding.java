/*
 * Binds the main_screen layout: a LinearLayout root holding a custom bottom navigation view, an
 * inner content LinearLayout and a FragmentContainerView. inflate builds the tree and hands its
 * root to bind. bind resolves bottom_navigation, content_layout and fragment_container in order
 * and constructs the binding only if every one is found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.widgets.CustomBottomNavigationView;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomBottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Only the container view is exposed. The fragments placed in it are managed through a
   * FragmentManager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  public MainScreenBinding(@NonNull LinearLayout rootView,
      @NonNull CustomBottomNavigationView bottomNavigation, @NonNull LinearLayout contentLayout,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root is what comes back. When attachToParent is
    // true, the addView below attaches it and requires a non-null parent.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // Lookup order decides the error: with both bottom_navigation and fragment_container absent,
      // only bottom_navigation is named.
      id = com.dranovel.docscanner.R.id.bottom_navigation;
      CustomBottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      // The root is cast after all lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MainScreenBinding((LinearLayout) rootView, bottomNavigation, contentLayout, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

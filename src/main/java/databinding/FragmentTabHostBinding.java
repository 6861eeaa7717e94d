/*
 * Inflates fragment_tab_host or wraps an existing view, finding the content container and bottom
 * navigation by id; inflate adds the root to parent only when asked, then defers to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * View binding of fragment_tab_host.xml: the tabs' navigation host above the bottom navigation.
 */
public final class FragmentTabHostBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * Not looked up by id: the constructor sets it to the root view itself, so container and getRoot
   * return the same LinearLayout.
   */
  @NonNull public final LinearLayout container;
  @NonNull public final FragmentContainerView contentLayout;
  @NonNull public final BottomNavigationView bottomNavigation;

  private FragmentTabHostBinding(@NonNull LinearLayout rootView, @NonNull FragmentContainerView contentLayout,
      @NonNull BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.container = rootView;
    this.contentLayout = contentLayout;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_host, parent, false);
    // parent is dereferenced unchecked here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabHostBinding bind(@NonNull View rootView) {
    // id tracks the view being sought, so the thrown message names contentLayout if that is
    // missing, else bottomNavigation.
    int id = R.id.contentLayout;
    FragmentContainerView contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout != null) {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation != null) {
        // Requires the layout's root to be a LinearLayout, otherwise this cast throws.
        return new FragmentTabHostBinding((LinearLayout) rootView, contentLayout, bottomNavigation);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

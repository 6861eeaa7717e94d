package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.widgets.CustomBottomNavigationView;

/**
 * Binding for the main screen. It holds the bottom navigation, a content layout and a fragment
 * container under a LinearLayout root.
 */
public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomBottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Child screens are hosted here. This binding only keeps the reference and performs no fragment
   * transactions.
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

}

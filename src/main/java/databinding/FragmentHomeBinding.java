/*
 * Inflates fragment_home or wraps an already inflated view, finding the app bar, recycler view and
 * add button by id. inflate always inflates unattached, adds the root to parent itself when asked,
 * then hands off to bind, so every lookup happens in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.ImageButtonBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dranovel.docscanner.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding of fragment_home.xml: the Home tab's app bar, list and add button.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AppBarLayout appBar;
  @NonNull public final EpoxyRecyclerView recyclerView;
  /**
   * The add_button view is wrapped in its own ImageButtonBinding rather than kept as a plain view.
   */
  @NonNull public final ImageButtonBinding addButton;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull ImageButtonBinding addButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the exception names the first view missing, e.g.
    // recycler_view when only the app bar was found.
    int id = R.id.app_bar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
        id = R.id.add_button;
        View addButton = ViewBindings.findChildViewById(rootView, id);
        if (addButton != null) {
          // The root must be a LinearLayout; any other root type fails this cast.
          return new FragmentHomeBinding((LinearLayout) rootView, appBar, recyclerView, ImageButtonBinding.bind(addButton));
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

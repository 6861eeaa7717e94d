/*
 * Binds the dev tools screen's root LinearLayout, its toolbar and the FrameLayout that holds the
 * preference list. inflate and bind share one path: inflate creates the tree and bind resolves
 * both children. bind returns a binding only when both children are present.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of fragment_dev_tools.xml (the dev tools screen: toolbar, preference list container).
 */
public final class FragmentDevToolsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final FrameLayout fragmentContainer;

  private FragmentDevToolsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters for the root during inflation; addView runs only for a
    // true attachToParent, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dev_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevToolsBinding bind(@NonNull View rootView) {
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
    // Either view missing gives the same message naming only the layout.
    if (toolbar == null || fragmentContainer == null) {
      throw new NullPointerException("Missing required view in fragment_dev_tools");
    }
    return new FragmentDevToolsBinding((LinearLayout) rootView, toolbar, fragmentContainer);
  }
}

/*
 * Holds typed references to the About screen's root LinearLayout and its three required children,
 * so the fragment can use them without its own lookups. inflate builds the view tree and passes it
 * to bind. bind does every child lookup and throws if any child is absent, so a returned binding
 * always has all of its fields set.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of fragment_about.xml (the About screen: app bar with toolbar, preference list container).
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AppBarLayout appBar;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final FrameLayout preferenceFragment;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull MaterialToolbar toolbar, @NonNull FrameLayout preferenceFragment) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.preferenceFragment = preferenceFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes be resolved against
    // parent but leaves attaching it to the next step. When attachToParent is true, parent must
    // not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    FrameLayout preferenceFragment = ViewBindings.findChildViewById(rootView, R.id.preference_fragment);
    // All three lookups run before this single check, so the message names only the layout, not
    // which of the views was missing.
    if (appBar == null || toolbar == null || preferenceFragment == null) {
      throw new NullPointerException("Missing required view in fragment_about");
    }
    return new FragmentAboutBinding((LinearLayout) rootView, appBar, toolbar, preferenceFragment);
  }
}

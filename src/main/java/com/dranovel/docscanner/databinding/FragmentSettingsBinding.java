/*
 * Turns the settings layout into a binding that holds its toolbar and the frame that hosts the
 * preference list. inflate builds the tree and passes it to bind, which resolves both views and
 * then checks them together.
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
 * View binding of fragment_settings.xml (the settings screen: toolbar, preference list container).
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final FrameLayout mainContainer;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached with parent's layout params, then added only when
    // attachToParent is true; that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Both lookups run before the check, so a missing toolbar does not stop the container lookup.
    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, R.id.main_container);
    // The message names only the layout, so either id may be the one missing.
    if (toolbar == null || mainContainer == null) {
      throw new NullPointerException("Missing required view in fragment_settings");
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentSettingsBinding((LinearLayout) rootView, toolbar, mainContainer);
  }
}

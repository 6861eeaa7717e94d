/*
 * Wraps the second onboarding page's root view; bind looks up no children, so getRoot is the only
 * view this binding exposes.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;

/**
 * View binding of fragment_onboarding_step2.xml (page 2 of the onboarding pager).
 */
public final class FragmentOnboardingStep2Binding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  private FragmentOnboardingStep2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, using parent only for layout params, and addView runs only
    // when attachToParent is true; that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStep2Binding bind(@NonNull View rootView) {
    // Nothing is checked beyond this cast, which throws ClassCastException if the root is not a
    // FrameLayout.
    return new FragmentOnboardingStep2Binding((FrameLayout) rootView);
  }
}

/*
 * Exposes the first onboarding page's root and its label as typed fields: inflate builds the view
 * tree and passes it to bind, which finds the label and builds the binding.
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
 * View binding of fragment_onboarding_step1.xml (page 1 of the onboarding pager).
 */
public final class FragmentOnboardingStep1Binding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final TextView label;

  private FragmentOnboardingStep1Binding(@NonNull FrameLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and takes layout params from parent; it is added by hand
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStep1Binding bind(@NonNull View rootView) {
    // A missing label fails here with a NullPointerException naming its id, so a built binding
    // never holds a null label.
    TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label));
    }
    // The root view itself must be a FrameLayout, or this cast throws ClassCastException.
    return new FragmentOnboardingStep1Binding((FrameLayout) rootView, label);
  }
}

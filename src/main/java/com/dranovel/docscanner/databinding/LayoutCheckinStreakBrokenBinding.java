/*
 * Wraps the streak-broken layout and its single OK button: inflate builds the view tree and bind
 * resolves the button, failing if it is absent.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout_checkin_streak_broken.xml (the dialog telling that the check-in streak was broken).
 */
public final class LayoutCheckinStreakBrokenBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final MaterialButton okButton;

  private LayoutCheckinStreakBrokenBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton okButton) {
    this.rootView = rootView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckinStreakBrokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent supplies layout params, and it is added to parent
    // only when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_checkin_streak_broken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckinStreakBrokenBinding bind(@NonNull View rootView) {
    // Only one child is required, so a single null check is enough; if ok_button is missing, the
    // exception names that id.
    MaterialButton okButton = ViewBindings.findChildViewById(rootView, R.id.ok_button);
    if (okButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ok_button));
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new LayoutCheckinStreakBrokenBinding((FrameLayout) rootView, okButton);
  }
}

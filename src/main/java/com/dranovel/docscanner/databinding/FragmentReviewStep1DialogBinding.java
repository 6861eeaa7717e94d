/*
 * Gives the first review step dialog a typed close image and two buttons. inflate makes the view
 * tree and passes it to bind, which looks the three views up in order and stops at the first one
 * missing.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_review_step1_dialog.xml (review step 1: like or not).
 */
public final class FragmentReviewStep1DialogBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AppCompatImageView closeButton;
  @NonNull public final MaterialButton buttonOne;
  @NonNull public final MaterialButton buttonTwo;

  private FragmentReviewStep1DialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull MaterialButton buttonOne, @NonNull MaterialButton buttonTwo) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewStep1DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the unattached root. When attachToParent is true
    // the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_review_step1_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewStep1DialogBinding bind(@NonNull View rootView) {
    // The last id assigned before a failed lookup stays in id, and the exception message names it.
    int id;
    // Each null result breaks out to the throw. For example, with close_button present but
    // button_one absent, the message names button_one and button_two is never searched.
    missingId: {
      id = R.id.close_button;
      // The close control is looked up as an AppCompatImageView, not a button, so the layout must
      // use that widget type.
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.button_one;
      MaterialButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }
      id = R.id.button_two;
      MaterialButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }
      // Runs only after all three views are found; this cast throws ClassCastException unless the
      // root is a FrameLayout.
      return new FragmentReviewStep1DialogBinding((FrameLayout) rootView, closeButton, buttonOne, buttonTwo);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

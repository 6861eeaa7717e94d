/*
 * Binds the review request dialog's root and its three action buttons. inflate creates the view
 * tree and then defers to bind, which resolves the buttons one at a time and builds the binding
 * only once all three are found.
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
 * View binding of fragment_review_request_dialog.xml (the review request dialog: rate, later, don't like).
 */
public final class FragmentReviewRequestDialogBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final MaterialButton actionRate;
  @NonNull public final MaterialButton actionCancel;
  @NonNull public final MaterialButton actionFeedback;

  private FragmentReviewRequestDialogBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton actionRate, @NonNull MaterialButton actionCancel, @NonNull MaterialButton actionFeedback) {
    this.rootView = rootView;
    this.actionRate = actionRate;
    this.actionCancel = actionCancel;
    this.actionFeedback = actionFeedback;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewRequestDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached with parent's layout params and added by hand only if
    // attachToParent is true; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_review_request_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewRequestDialogBinding bind(@NonNull View rootView) {
    // id keeps the id of the lookup in progress and is read only after the labeled block is left,
    // to name the view that was missing.
    int id;
    // Any break skips the return and falls to the throw below, so the first absent button ends the
    // search. For example, if action_cancel is missing, id is R.id.action_cancel and
    // action_feedback is never looked up.
    missingId: {
      id = R.id.action_rate;
      MaterialButton actionRate = ViewBindings.findChildViewById(rootView, id);
      if (actionRate == null) {
        break missingId;
      }
      id = R.id.action_cancel;
      MaterialButton actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }
      id = R.id.action_feedback;
      MaterialButton actionFeedback = ViewBindings.findChildViewById(rootView, id);
      if (actionFeedback == null) {
        break missingId;
      }
      // Reached only when all three lookups succeeded; the root must be a FrameLayout for this
      // cast to pass.
      return new FragmentReviewRequestDialogBinding((FrameLayout) rootView, actionRate, actionCancel, actionFeedback);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

/*
 * Resolves the restore dialog's three buttons from an inflated view tree into typed fields.
 * inflate builds the tree and delegates to bind. bind fetches all three buttons before checking
 * any of them, then wraps them with the root in a new binding.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_restore_data_dialog.xml (the restore dialog's buttons: restore, cancel, close).
 */
public final class FragmentRestoreDataDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * Each button field is assigned once from bind and is non-null in any binding that was
   * successfully built.
   */
  @NonNull public final MaterialButton actionButton;
  @NonNull public final MaterialButton negativeButton;
  @NonNull public final MaterialButton positiveButton;

  private FragmentRestoreDataDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton, @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestoreDataDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached with parent's layout params, then added to parent only when
    // attachToParent is true; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_restore_data_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestoreDataDialogBinding bind(@NonNull View rootView) {
    // All three lookups run before the check below, so no button is skipped even when an earlier
    // one is absent.
    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
    MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, R.id.negative_button);
    MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, R.id.positive_button);
    // The message names only the layout, not the missing button, so each of the three ids has to
    // be checked against the XML to find which one is absent.
    if (actionButton == null || negativeButton == null || positiveButton == null) {
      throw new NullPointerException("Missing required view in fragment_restore_data_dialog");
    }
    // The root must be a LinearLayout; any other type throws ClassCastException here.
    return new FragmentRestoreDataDialogBinding((LinearLayout) rootView, actionButton, negativeButton, positiveButton);
  }
}

/*
 * Binds the loading dialog layout: two text views, one for progress and one for a message, under a
 * LinearLayout root. inflate creates the tree and passes its top view to bind. bind resolves
 * progress_view, then message_view, and throws naming the first one missing.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;

/**
 * View binding of fragment_loading_dialog.xml (the "please wait" dialog with its progress).
 */
public final class FragmentLoadingDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * A TextView, so progress is shown as whatever text the caller sets on it.
   */
  @NonNull public final TextView progressView;
  @NonNull public final TextView messageView;

  private FragmentLoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView progressView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the dialog layout's root, not the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_loading_dialog, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so the exception below names the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.progress_view;
      TextView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }
      return new FragmentLoadingDialogBinding((LinearLayout) rootView, progressView, messageView);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

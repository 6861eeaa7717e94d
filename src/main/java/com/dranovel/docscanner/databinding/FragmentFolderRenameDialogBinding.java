/*
 * Binds the folder rename layout: a text input in its wrapper layout and a pair of cancel and
 * confirm buttons under a LinearLayout root. inflate produces the view tree and forwards its top
 * view to bind, and bind can also take a view inflated elsewhere. bind resolves the four children
 * in order and either returns a binding with every field set or throws a NullPointerException
 * naming the missing view.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of fragment_folder_rename_dialog.xml (the document rename dialog).
 */
public final class FragmentFolderRenameDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextInputLayout inputLayout;
  @NonNull public final TextInputEditText inputField;
  @NonNull public final Button cancelButton;
  @NonNull public final Button confirmButton;

  private FragmentFolderRenameDialogBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputField, @NonNull Button cancelButton, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderRenameDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from the parent, and the
    // call returns the layout's own root rather than the parent, which bind requires.
    View root = inflater.inflate(R.layout.fragment_folder_rename_dialog, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderRenameDialogBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the first child that was not found.
    // input_layout comes first, confirm_button last.
    int id;
    missingId: {
      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }
      id = R.id.input_field;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      // The top view is cast, not searched for. A non-LinearLayout root fails here with a
      // ClassCastException.
      return new FragmentFolderRenameDialogBinding((LinearLayout) rootView, inputLayout, inputField, cancelButton, confirmButton);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

/*
 * Wraps the backup dialog's view tree: a root LinearLayout and three required buttons that the
 * dialog reaches through public final fields. Callers either inflate the layout here or hand an
 * already inflated root to bind. Both paths end in bind, which finds each button among the root's
 * descendants and refuses to build a binding with any of them missing.
 */
package com.dranovel.docscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranovel.docscanner.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_backup_data_dialog.xml (the backup dialog: close, cancel and the start button).
 */
public final class FragmentBackupDataDialogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageButton closeButton;
  @NonNull public final MaterialButton cancelButton;
  @NonNull public final MaterialButton selectFolderButton;

  private FragmentBackupDataDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton, @NonNull MaterialButton cancelButton, @NonNull MaterialButton selectFolderButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.selectFolderButton = selectFolderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupDataDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but attachment happens only through
    // the explicit addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_backup_data_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupDataDialogBinding bind(@NonNull View rootView) {
    ImageButton closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
    MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
    MaterialButton selectFolderButton = ViewBindings.findChildViewById(rootView, R.id.select_folder_button);
    // One combined check after the three lookups, so a missing close, cancel or folder button
    // gives the same message.
    if (closeButton == null || cancelButton == null || selectFolderButton == null) {
      throw new NullPointerException("Missing required view in fragment_backup_data_dialog");
    }
    // The root itself must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentBackupDataDialogBinding((LinearLayout) rootView, closeButton, cancelButton, selectFolderButton);
  }
}

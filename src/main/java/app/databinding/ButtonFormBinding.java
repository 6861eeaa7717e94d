/*
 * Binds the button_form layout: a LinearLayout root holding cancel and confirm buttons, a
 * FrameLayout container and a TextInputEditText. Both inflate overloads build the tree and
 * delegate to bind, which looks up cancel_button, confirm_button, container and input_field in
 * that order. It constructs the binding only when all four are found. The first absent id ends
 * bind with a NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ButtonFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextInputEditText inputField;

  /**
   * cancelButton and confirmButton share a type, so passing them in swapped order still compiles
   * and wires each field to the other button.
   */
  public ButtonFormBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton confirmButton, @NonNull FrameLayout container,
      @NonNull TextInputEditText inputField) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.container = container;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and nothing is attached; getRoot()
    // must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is consulted only for the root's layout params. Attaching is done by hand so that
    // the view handed to bind is always the layout's root.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.button_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFormBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // A view found under the right id but of another class throws ClassCastException at its
    // assignment, which is not the missing-view error. Example: with container present and
    // input_field absent, the fourth check breaks.
    missingId: {
      id = com.dranovel.docscanner.R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.input_field;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }
      return new ButtonFormBinding((LinearLayout) rootView, cancelButton, confirmButton, container, inputField);
    }
    // The resource name replaces the bare integer so the message names the layout id, ending for
    // example with id/input_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

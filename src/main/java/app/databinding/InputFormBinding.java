/*
 * Binds the input_form layout: a LinearLayout root with a clear image button, a save button, name
 * and value text inputs and a divider. Both inflate overloads hand the new tree to bind, which
 * checks clear_button, name_input, save_button, divider and value_input in that order. bind throws
 * on the first absent one. The constructor takes nameInput before saveButton, unlike the field
 * order, and the final call in bind follows the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText nameInput;

  /**
   * A plain View, so the lookup succeeds for any view class that carries the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText valueInput;

  /**
   * nameInput and valueInput are both TextInputEditText, so exchanging them at a call site
   * compiles and swaps what each field points at.
   */
  public InputFormBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton clearButton,
      @NonNull TextInputEditText nameInput, @NonNull MaterialButton saveButton,
      @NonNull View divider, @NonNull TextInputEditText valueInput) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.saveButton = saveButton;
    this.nameInput = nameInput;
    this.divider = divider;
    this.valueInput = valueInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_ attributes are ignored and getRoot()
    // must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's root rather than the parent; attaching,
    // if asked for, is the addView below.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Example: if clear_button and name_input exist but save_button does not, the third check
    // breaks and the message ends with id/save_button; divider and value_input are not looked up.
    missingId: {
      id = com.dranovel.docscanner.R.id.clear_button;
      AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.value_input;
      TextInputEditText valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }
      // Argument order matches the constructor, with nameInput second and saveButton third.
      return new InputFormBinding((LinearLayout) rootView, clearButton, nameInput, saveButton, divider, valueInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

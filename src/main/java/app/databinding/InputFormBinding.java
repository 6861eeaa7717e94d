package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds a form with two text inputs, a clear button, a save button and a divider.
 */
public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText valueInput;

  /**
   * nameInput and valueInput share a type, so swapping them compiles and mixes up the inputs.
   * divider is typed as plain View, so any view is accepted there.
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

}

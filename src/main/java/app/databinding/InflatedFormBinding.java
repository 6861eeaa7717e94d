/*
 * Inflates a form layout given by a numeric layout id and binds its LinearLayout root, cancel and
 * confirm buttons, a FrameLayout container and a text field. Inflation and child lookup happen in
 * one method, so each binding comes from a fresh inflation. The lookups use numeric ids directly,
 * stop at the first absent one and report it by resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InflatedFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final FrameLayout container;

  /**
   * Receives the view found as textField, a TextInputEditText; the local named inputField in
   * inflate is a TextInputLayout and does not land here.
   */
  @NonNull
  public final TextInputEditText inputField;

  public InflatedFormBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton confirmButton,
      @NonNull FrameLayout container, @NonNull TextInputEditText inputField) {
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
  public static InflatedFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout's own top view. The parent, if any, only
    // contributes layout params until the addView below.
    View root = inflater.inflate(2131558531, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = 2131362094;
      MaterialButton cancelButton = ViewBindings.findChildViewById(root, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131362142;
      MaterialButton confirmButton = ViewBindings.findChildViewById(root, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362368;
      FrameLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      // The cast runs before the last three lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when a later child is also missing.
      LinearLayout rootView2 = (LinearLayout) root;
      id = 2131362663;
      TextInputLayout inputField = ViewBindings.findChildViewById(root, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131362666;
      TextInputEditText textField = ViewBindings.findChildViewById(root, id);
      if (textField == null) {
        break missingId;
      }

      id = 2131362963;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      // textField fills the inputField parameter; the constructor's order is cancel, confirm,
      // container, then the edit text.
      return new InflatedFormBinding(rootView2, cancelButton, confirmButton,
          container, textField);
    }
    // The id left by the failed check is turned into its resource name, so the message ends with
    // that id's entry name and not the raw number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

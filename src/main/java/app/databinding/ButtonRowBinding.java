package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Only label, divider and root are exposed as fields.
 */
public final class ButtonRowBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final TextView label;

@NonNull public final LinearLayout rootView;

/**
 * divider is a plain View, so only View methods apply to it without a cast.
 */
@NonNull public final View divider;

 // The button is accepted but not kept as a field.
 public ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton button,
     @NonNull View divider, @NonNull TextView label) {
   this.rootView = rootView;
   this.divider = divider;
   this.label = label;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.button;
      AppCompatImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      return new ButtonRowBinding((LinearLayout) rootView, button, divider, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

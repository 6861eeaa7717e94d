/*
 * Binds the button_row layout: a LinearLayout root with a close button, a separator view and a
 * text label. Both inflate overloads reach bind. bind looks up close_button, separator and label
 * in that order and throws a NullPointerException naming the first id it cannot find. Otherwise it
 * passes the views positionally to the constructor.
 */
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
 * Exposes the root, the close button, the label and the separator.
 */
public final class ButtonRowBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final TextView label;

@NonNull public final LinearLayout rootView;

/**
 * separatorView is a plain View, so only View methods apply to it without a cast.
 */
@NonNull public final View separatorView;

@NonNull public final AppCompatImageButton closeButton;

 /**
  * The parameters are named button and divider but stored as closeButton and separatorView. Direct
  * callers must keep the order button, divider, label that bind uses.
  */
 public ButtonRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton button,
     @NonNull View divider, @NonNull TextView label) {
   this.rootView = rootView;
   this.separatorView = divider;
   this.closeButton = button;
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
    // The parent gives the new root its layout params only. The add happens below so that bind is
    // handed the row root itself.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.button_row, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.close_button;
      AppCompatImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.separator;
      // Looked up as a plain View, so any view class under the separator id passes. Only an absent
      // id fails here.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // The row root must be a LinearLayout for this cast to succeed, or ClassCastException is
      // thrown.
      return new ButtonRowBinding((LinearLayout) rootView, button, divider, label);
    }
    // If close_button is found but separator is not, id is R.id.separator here and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

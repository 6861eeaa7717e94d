/*
 * Binds the checkable_text layout, a LinearLayout with a text label and a CheckedTextView, to
 * typed fields. Both inflate overloads delegate to bind. bind finds label then checkbox by id and
 * throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CheckableTextBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final CheckedTextView checkbox;

@NonNull public final TextView label;

@NonNull public final LinearLayout rootView;

 /**
  * Takes label before checkbox, the same order bind finds them. No argument is checked.
  */
 public CheckableTextBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
     @NonNull CheckedTextView checkbox) {
   this.rootView = rootView;
   this.label = label;
   this.checkbox = checkbox;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static CheckableTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the row root comes back from inflate. The optional parent only
    // supplies layout params.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.checkable_text, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableTextBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // label is searched first, so when both ids are absent the message names label, not
      // checkbox.
      id = com.dranovel.docscanner.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.checkbox;
      // The result is cast to CheckedTextView. A plain TextView under the checkbox id throws
      // ClassCastException rather than taking the missing-id path.
      CheckedTextView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root.
      return new CheckableTextBinding((LinearLayout) rootView, label, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

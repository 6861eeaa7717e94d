/*
 * Binds the constraint_text layout, a ConstraintLayout root with a single text label. Both inflate
 * overloads end in bind. bind finds the label by id, casts the root and builds the binding, or
 * throws a NullPointerException naming the label id when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final TextView label;

@NonNull public final ConstraintLayout rootView;

 /**
  * Stores root and label without checks; bind is the path that verifies them.
  */
 public ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label) {
   this.rootView = rootView;
   this.label = label;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated root rather than the parent because attachToRoot is false. The parent
    // only shapes layout params.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.constraint_text, parent, false);
    if (attachToParent) {
      // This add requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintTextBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // The only lookup in this bind, so the label id is the only one the error message can name.
      id = com.dranovel.docscanner.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ConstraintTextBinding((ConstraintLayout) rootView, label);
    }
    // The name comes from the resource table in package:type/name form, not from the field name
    // label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

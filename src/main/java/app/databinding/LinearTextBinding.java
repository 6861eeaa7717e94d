/*
 * Binds the item_title layout, a LinearLayout holding one text view, to typed fields. Both inflate
 * overloads reach bind. bind finds the title id, casts the root and builds the binding, or throws
 * a NullPointerException naming title when it is absent.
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

public final class LinearTextBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final TextView label;

@NonNull public final LinearLayout rootView;

 /**
  * Stores the root and label without checks; bind is the path that verifies them.
  */
 public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
   this.rootView = rootView;
   this.label = label;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root; the parent only lends layout
    // params.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.item_title, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this addView throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // The label field is filled from the title id; it is the only lookup, so title is the only
      // name the error can report.
      id = com.dranovel.docscanner.R.id.title;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // The root must be a LinearLayout for the cast to succeed.
      return new LinearTextBinding((LinearLayout) rootView, label);
    }
    // The message carries the resource name in package:type/name form, so it reads title, not
    // label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

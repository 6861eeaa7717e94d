/*
 * Binds the two_text layout, a LinearLayout with two text views, to typed fields. Both inflate
 * overloads reach bind. bind finds first_label then second_label and throws a NullPointerException
 * naming the first one absent.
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

public final class TwoTextBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final TextView firstLabel;

@NonNull public final TextView secondLabel;

@NonNull public final LinearLayout rootView;

 /**
  * Both label parameters are TextView, so swapping them compiles silently; bind passes them in
  * lookup order.
  */
 public TwoTextBinding(@NonNull LinearLayout rootView, @NonNull TextView firstLabel,
     @NonNull TextView secondLabel) {
   this.rootView = rootView;
   this.firstLabel = firstLabel;
   this.secondLabel = secondLabel;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root; the parent only lends layout
    // params.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.two_text, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // Checked first, so when both labels are absent the message names first_label.
      id = com.dranovel.docscanner.R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }
      // The root must be a LinearLayout for the cast to succeed.
      return new TwoTextBinding((LinearLayout) rootView, firstLabel, secondLabel);
    }
    // Example: with first_label present and second_label absent, id is R.id.second_label and that
    // entry is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

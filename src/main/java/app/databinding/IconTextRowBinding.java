/*
 * Binds the icon_text_row layout, a LinearLayout with an icon and a text label, to typed fields.
 * Both inflate overloads end in bind. bind finds icon_view then label and throws a
 * NullPointerException naming the first id that is absent.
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
import androidx.appcompat.widget.AppCompatImageView;

public final class IconTextRowBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final TextView label;

@NonNull public final LinearLayout rootView;

@NonNull public final AppCompatImageView iconView;

 /**
  * Takes the icon before the label, matching the order bind finds them; nothing is checked here.
  */
 public IconTextRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView,
     @NonNull TextView label) {
   this.rootView = rootView;
   this.iconView = iconView;
   this.label = label;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. attachToRoot stays false so the returned view is the
    // row root bind needs.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.icon_text_row, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextRowBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // Checked first, so when icon and label are both missing the error names icon_view.
      id = com.dranovel.docscanner.R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.label;
      // Cast to TextView on assignment; subclasses such as AppCompatTextView also pass.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new IconTextRowBinding((LinearLayout) rootView, iconView, label);
    }
    // Example: with icon_view present and label absent, id is R.id.label and that name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

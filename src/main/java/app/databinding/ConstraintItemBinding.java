/*
 * Binds a ConstraintLayout row with a leading icon, a trailing icon and a text label, read from
 * the widget_page_indicator layout. inflate builds that layout and passes its root to bind. bind
 * resolves left_arrow, right_arrow and label in order and throws naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the left_arrow id; trailingIcon below comes from right_arrow.
   */
  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final TextView titleText;

  public ConstraintItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView leadingIcon,
      @NonNull AppCompatImageView trailingIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout inflated is widget_page_indicator, so any change to this binding's views must be
    // matched by the left_arrow, right_arrow and label ids in that layout.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.widget_page_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.left_arrow;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.right_arrow;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }
      // label is a shared id name. The search covers only this root's descendants, so a label
      // elsewhere on the screen is not picked up.
      id = com.dranovel.docscanner.R.id.label;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all lookups succeed; with a different root
      // type this throws ClassCastException.
      return new ConstraintItemBinding((ConstraintLayout) rootView, leadingIcon, trailingIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_selectable_row layout, a LinearLayout with an image and a text view, to typed
 * fields. Both inflate overloads reach bind. bind finds the icon and title ids in that order and
 * throws a NullPointerException naming the first one absent.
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

public final class ImageTextRowBinding implements androidx.viewbinding.ViewBinding {
/**
 * Filled from the title id, not from an id named label.
 */
@NonNull public final TextView label;

@NonNull public final LinearLayout rootView;

@NonNull public final AppCompatImageView iconView;

 /**
  * Takes iconView before label, matching bind's lookup order; no checks are made.
  */
 public ImageTextRowBinding(@NonNull LinearLayout rootView,
     @NonNull AppCompatImageView iconView, @NonNull TextView label) {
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
  public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the row root; the parent only supplies layout
    // params.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.item_selectable_row, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextRowBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // The icon id is searched first, so when both are absent the message names icon.
      id = com.dranovel.docscanner.R.id.icon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.title;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // The row root must be a LinearLayout, or this cast throws ClassCastException.
      return new ImageTextRowBinding((LinearLayout) rootView, iconView, label);
    }
    // Example: with icon present and title absent, id holds R.id.title, so title is the name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the icon_text_divider layout, a FrameLayout root with an icon, an overlay view and a text
 * label. Both inflate overloads reach bind. bind looks up icon_view, overlay and label in that
 * order and builds the binding. If one is absent, it throws a NullPointerException naming the
 * first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class IconTextDividerBinding implements androidx.viewbinding.ViewBinding {
/**
 * Found under the overlay id, not an id named after the field, and stored with only View methods
 * available.
 */
@NonNull public final View overlayView;

@NonNull public final AppCompatImageView iconView;

@NonNull public final TextView label;

@NonNull public final FrameLayout rootView;

 /**
  * overlayView is typed as plain View, so any view, including the label or icon, compiles in its
  * position.
  */
 public IconTextDividerBinding(@NonNull FrameLayout rootView,
     @NonNull AppCompatImageView iconView, @NonNull View overlayView, @NonNull TextView label) {
   this.rootView = rootView;
   this.iconView = iconView;
   this.overlayView = overlayView;
   this.label = label;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static IconTextDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTextDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the FrameLayout root; the parent only gives it
    // layout params.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.icon_text_divider, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextDividerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.icon_view;
      // Cast to AppCompatImageView on assignment; a view of another class under icon_view throws
      // ClassCastException rather than counting as missing.
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.overlay;
      // Any view class satisfies this lookup; only a missing overlay id fails it.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // Reached only when icon, overlay and label were all found; the root must be a FrameLayout.
      return new IconTextDividerBinding((FrameLayout) rootView, iconView, overlayView, label);
    }
    // If icon_view is found and overlay is not, id holds R.id.overlay, so the message names
    // overlay and label is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

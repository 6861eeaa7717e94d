/*
 * Binds the list_item layout: a LinearLayout row with a badge image, a trailing icon and a title
 * text. inflate builds the row and passes its root to bind. bind looks up badge, trailing_icon and
 * title_text in that order and throws naming the first one absent.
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
import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by the badge id and typed AppCompatImageView, unlike the badgeView of
   * CardImageItemBinding, which accepts any View.
   */
  @NonNull
  public final AppCompatImageView badgeView;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final TextView titleText;

  public ListItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView badgeView,
      @NonNull AppCompatImageView trailingIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.trailingIcon = trailingIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no layout params from a list container. Use the
    // three-argument form with the container when its sizing should apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout row itself, which bind casts.
    // Passing attachToParent false leaves the row detached while still giving it the parent's
    // layout params.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.badge;
      AppCompatImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.trailing_icon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The LinearLayout cast is reached only after all lookups pass; any other root type throws
      // ClassCastException here.
      return new ListItemBinding((LinearLayout) rootView, badgeView, trailingIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

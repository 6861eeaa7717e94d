/*
 * Binds the square_item layout: a FrameLayout root holding top and bottom divider views, an icon
 * image, a SquareFrameLayout and a label text. inflate builds the tree and passes its root to
 * bind. bind resolves top_divider, icon_image, square_frame, bottom_divider and label_text in that
 * order and throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.widgets.SquareFrameLayout;

public final class SquareItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Both dividers are typed as plain View, so a view of any type under top_divider or
   * bottom_divider satisfies the lookup.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final SquareFrameLayout squareFrame;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView labelText;

  /**
   * topDivider and bottomDivider share the View type, so swapping them in a direct call compiles
   * and shows up only on screen.
   */
  public SquareItemBinding(@NonNull FrameLayout rootView,
      @NonNull View topDivider, @NonNull AppCompatImageView iconImage,
      @NonNull SquareFrameLayout squareFrame, @NonNull View bottomDivider,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.iconImage = iconImage;
    this.squareFrame = squareFrame;
    this.bottomDivider = bottomDivider;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the FrameLayout root that bind casts, not the
    // parent.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.square_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      // icon_image also appears in the photo preview and ad layouts; searching only under this
      // root keeps those from matching.
      id = com.dranovel.docscanner.R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.square_frame;
      SquareFrameLayout squareFrame = ViewBindings.findChildViewById(rootView, id);
      if (squareFrame == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      // The FrameLayout cast runs after all five lookups pass; another root type throws
      // ClassCastException here.
      return new SquareItemBinding((FrameLayout) rootView, topDivider, iconImage, squareFrame, bottomDivider, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

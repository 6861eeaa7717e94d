/*
 * Binds the item_row layout: a ConstraintLayout root holding a header, content and footer layouts,
 * an icon, a frame and several text views. Both inflate overloads end in bind. bind looks up ten
 * children by id in a fixed order, casts the root and builds the binding. The first absent id is
 * reported through a NullPointerException. The constructor takes views in lookup order, which
 * differs from the field order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemRowBinding implements androidx.viewbinding.ViewBinding {
/**
 * Set from the frame id, the second lookup in bind, even though it is declared first here.
 */
@NonNull public final FrameLayout frame;

@NonNull public final ConstraintLayout headerLayout;

@NonNull public final AppCompatImageView iconView;

@NonNull public final LinearLayout contentLayout;

/**
 * Declared as plain TextView, while the title and subtitle are AppCompatTextView, so only TextView
 * methods are available on it without a cast.
 */
@NonNull public final TextView detailText;

@NonNull public final AppCompatTextView titleText;

@NonNull public final AppCompatTextView subtitleText;

@NonNull public final LinearLayout footerLayout;

@NonNull public final TextView footerText;

@NonNull public final TextView buyButtonSubtitle;

@NonNull public final ConstraintLayout rootView;

 /**
  * Parameter order matches bind's lookups, starting with contentLayout. Several parameters share
  * TextView or LinearLayout types, so a swap between them compiles silently.
  */
 public ItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentLayout,
     @NonNull FrameLayout frame, @NonNull AppCompatTextView titleText,
     @NonNull AppCompatTextView subtitleText, @NonNull TextView detailText,
     @NonNull AppCompatImageView iconView, @NonNull ConstraintLayout headerLayout,
     @NonNull LinearLayout footerLayout, @NonNull TextView footerText,
     @NonNull TextView buyButtonSubtitle) {
   this.rootView = rootView;
   this.contentLayout = contentLayout;
   this.frame = frame;
   this.titleText = titleText;
   this.subtitleText = subtitleText;
   this.detailText = detailText;
   this.iconView = iconView;
   this.headerLayout = headerLayout;
   this.footerLayout = footerLayout;
   this.footerText = footerText;
   this.buyButtonSubtitle = buyButtonSubtitle;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot stays false so the ConstraintLayout
    // root is returned.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.item_row, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Ten lookups follow. Any null breaks to the throw after this block with id left at the view
    // just searched.
    missingId: {
      id = com.dranovel.docscanner.R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.title_text;
      // Cast to AppCompatTextView on assignment; a plain TextView under title_text throws
      // ClassCastException rather than being reported missing.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.header_layout;
      // Typed ConstraintLayout, the same type as the root, but found as a separate child under
      // header_layout.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.buy_button_subtitle;
      // The last lookup, so the error can name it only when the nine views before it were found.
      TextView buyButtonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (buyButtonSubtitle == null) {
        break missingId;
      }
      // Reached only when all ten views were found; the root must be a ConstraintLayout.
      return new ItemRowBinding((ConstraintLayout) rootView, contentLayout, frame, titleText, subtitleText, detailText, iconView, headerLayout, footerLayout, footerText, buyButtonSubtitle);
    }
    // Example: if footer_layout is absent, id holds R.id.footer_layout; footer_text and
    // buy_button_subtitle are not searched, and footer_layout is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

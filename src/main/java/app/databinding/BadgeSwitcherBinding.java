/*
 * Both inflate overloads create the widget_picture_collection tree and pass it to bind, which also
 * accepts a root inflated elsewhere. bind requires badge, click_view and switcher, checked in that
 * order, and reports the first absent id in a NullPointerException. A root of a class other than
 * FrameLayout passes all three lookups and then fails the cast with ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.widgets.BadgeTextView;

/**
 * Binds a FrameLayout root to a badge text, a clickView and a ViewSwitcher. The references are fixed
 * at construction.
 */
public final class BadgeSwitcherBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BadgeTextView badgeText;

  /**
   * Declared as plain View, so any view class carrying the click_view id satisfies the lookup.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final ViewSwitcher switcher;

  public BadgeSwitcherBinding(@NonNull FrameLayout rootView, @NonNull BadgeTextView badgeText,
      @NonNull View clickView, @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.clickView = clickView;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeSwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only provides layout params. Attaching happens below so that root
    // stays the layout's own top view and does not become the parent.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.widget_picture_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeSwitcherBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    // Example: if badge and click_view exist but switcher does not, the third check breaks with id
    // set to R.id.switcher, and the thrown message ends with id/switcher.
    missingId: {
      id = com.dranovel.docscanner.R.id.badge;
      BadgeTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }
      return new BadgeSwitcherBinding((FrameLayout) rootView, badgeText, clickView, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

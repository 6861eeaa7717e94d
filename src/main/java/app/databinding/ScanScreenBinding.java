/*
 * Binds the scan_screen layout, a CoordinatorLayout root with a content area, a crop card with its
 * icon and label, three tool buttons, an enhance icon, a tools sublabel, a scanner container, a
 * shutter button and a toolbar. Both inflate overloads call bind, which finds each child by ID in
 * a fixed order and passes them to the constructor in that order. The first missing child stops
 * the lookup and throws a NullPointerException with its resource name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ScanScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView cropIcon;

  @NonNull
  public final TextView cropLabel;

  /**
   * A MaterialCardView, not a MaterialButton, so the view with ID crop_button must be a card.
   */
  @NonNull
  public final MaterialCardView cropButton;

  /**
   * The three tool buttons share a type and differ only by ID: first_tool_button,
   * second_tool_button and third_tool_button.
   */
  @NonNull
  public final MaterialButton firstToolButton;

  @NonNull
  public final MaterialButton secondToolButton;

  @NonNull
  public final MaterialButton thirdToolButton;

  @NonNull
  public final AppCompatImageView enhanceIcon;

  @NonNull
  public final AppCompatTextView toolsSublabel;

  /**
   * Typed as View, so any widget under scanner_container passes the lookup without a cast failure.
   */
  @NonNull
  public final View scannerContainer;

  @NonNull
  public final MaterialButton shutterButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The parameters mirror the lookup order. The three MaterialButton parameters are adjacent, so
   * swapping them still compiles and binds the wrong buttons.
   */
  public ScanScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView cropIcon,
      @NonNull TextView cropLabel, @NonNull MaterialCardView cropButton,
      @NonNull MaterialButton firstToolButton, @NonNull MaterialButton secondToolButton,
      @NonNull MaterialButton thirdToolButton, @NonNull AppCompatImageView enhanceIcon,
      @NonNull AppCompatTextView toolsSublabel, @NonNull View scannerContainer,
      @NonNull MaterialButton shutterButton, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cropIcon = cropIcon;
    this.cropLabel = cropLabel;
    this.cropButton = cropButton;
    this.firstToolButton = firstToolButton;
    this.secondToolButton = secondToolButton;
    this.thirdToolButton = thirdToolButton;
    this.enhanceIcon = enhanceIcon;
    this.toolsSublabel = toolsSublabel;
    this.scannerContainer = scannerContainer;
    this.shutterButton = shutterButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters. With attachToParent true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.scan_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanScreenBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // Each lookup searches the root's descendants. A child of the wrong type throws
      // ClassCastException at its assignment instead of giving null.
      id = com.dranovel.docscanner.R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.crop_icon;
      AppCompatImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.crop_label;
      TextView cropLabel = ViewBindings.findChildViewById(rootView, id);
      if (cropLabel == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.crop_button;
      MaterialCardView cropButton = ViewBindings.findChildViewById(rootView, id);
      if (cropButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.first_tool_button;
      MaterialButton firstToolButton = ViewBindings.findChildViewById(rootView, id);
      if (firstToolButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.second_tool_button;
      MaterialButton secondToolButton = ViewBindings.findChildViewById(rootView, id);
      if (secondToolButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.third_tool_button;
      MaterialButton thirdToolButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdToolButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.enhance_icon;
      AppCompatImageView enhanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (enhanceIcon == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.tools_sublabel;
      AppCompatTextView toolsSublabel = ViewBindings.findChildViewById(rootView, id);
      if (toolsSublabel == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.scanner_container;
      // Because the declared type is View, this check fails only when no view has the ID.
      View scannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scannerContainer == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.shutter_button;
      MaterialButton shutterButton = ViewBindings.findChildViewById(rootView, id);
      if (shutterButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root must be a CoordinatorLayout. This cast runs only after all children are found.
      return new ScanScreenBinding((CoordinatorLayout) rootView, contentLayout, cropIcon, cropLabel, cropButton, firstToolButton, secondToolButton, thirdToolButton, enhanceIcon, toolsSublabel, scannerContainer, shutterButton, toolbar);
    }
    // If crop_label and shutter_button are both missing, only crop_label is reported because it is
    // looked up earlier, and the message ends in id/crop_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

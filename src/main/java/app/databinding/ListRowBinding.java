/*
 * Binds the list_row layout, a ConstraintLayout root with three image views and three text views.
 * The constructor stores most views twice, under a field named after the ID and under a second
 * name. bind finds each child by ID in a fixed order and throws a NullPointerException naming the
 * first one it cannot find.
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
import androidx.viewbinding.ViewBinding;

public final class ListRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object is also exposed as moreButton.
   */
  @NonNull
  public final AppCompatImageView endIcon;

  /**
   * The same object is also exposed as label.
   */
  @NonNull
  public final AppCompatTextView header;

  /**
   * The same object is also exposed as icon2.
   */
  @NonNull
  public final AppCompatImageView startIcon;

  /**
   * The same object is also exposed as textTwo.
   */
  @NonNull
  public final TextView title;

  /**
   * The same object is also exposed as textOne.
   */
  @NonNull
  public final TextView value;

  /**
   * The row's views under the names the recent-document row reads: the page-count icon, the
   * thumbnail (icon2), the more button, the date (textOne), the name (textTwo) and the page count
   * (label).
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final AppCompatTextView label;

  /**
   * bind passes the views in lookup order: icon, end_icon, header, start_icon, title, value.
   */
  public ListRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView endIcon, @NonNull AppCompatTextView header,
      @NonNull AppCompatImageView startIcon, @NonNull TextView title, @NonNull TextView value) {
    // Three parameters are image views, so their positions matter.
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.header = header;
    this.startIcon = startIcon;
    this.title = title;
    this.value = value;
    // icon has no second field; it is set only here, from the view with ID icon.
    this.icon = icon;
    // The aliases hold the same references, so a change made through textOne also shows on value,
    // and so on.
    this.icon2 = startIcon;
    this.moreButton = endIcon;
    this.textOne = value;
    this.textTwo = title;
    this.label = header;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters. With attachToParent true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing.
      id = com.dranovel.docscanner.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.end_icon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.start_icon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout. This cast runs only after all six children are found.
      return new ListRowBinding((ConstraintLayout) rootView, icon, endIcon, header, startIcon, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;


/**
 * Holds two icons and two text views under a LinearLayout root.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView leadingIconView;

  @NonNull
  public final AppCompatImageView trailingIconView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The same views under the names the folder rows read: the leading icon, the more button (icon2
   * and moreButton), the subtitle (textOne) and the name (textTwo).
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
  public final AppCompatImageView checkView;

  public HeaderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView leadingIconView,
      @NonNull AppCompatImageView trailingIconView, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView, @NonNull AppCompatImageView checkView) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.leadingIconView = leadingIconView;
    this.trailingIconView = trailingIconView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.icon = leadingIconView;
    this.icon2 = trailingIconView;
    this.moreButton = trailingIconView;
    this.textOne = subtitleTextView;
    this.textTwo = titleTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable FrameLayout parent) {
    // The parent supplies the layout parameters during inflation. The view is attached explicitly
    // on the next line when a parent is given.
    View root = inflater.inflate(2131558500, parent, false);
    if (parent != null) parent.addView(root);
    // Every required child must be present; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = 2131362110;
      // Lookups run in a fixed order, so the error names the first missing view in this sequence.
      AppCompatImageView leadingIconView = ViewBindings.<AppCompatImageView>findChildViewById(root, id);
      if (leadingIconView == null) {
        break missingId;
      }

      id = 2131362632;
      AppCompatImageView trailingIconView = ViewBindings.<AppCompatImageView>findChildViewById(root, id);
      if (trailingIconView == null) {
        break missingId;
      }

      id = 2131362899;
      TextView subtitleTextView = ViewBindings.<TextView>findChildViewById(root, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = 2131362955;
      // The selection check mark (FolderItemView2 shows it while selected).
      AppCompatImageView extraIconView = ViewBindings.<AppCompatImageView>findChildViewById(root, id);
      if (extraIconView == null) {
        break missingId;
      }

      id = 2131362963;
      TextView titleTextView = ViewBindings.<TextView>findChildViewById(root, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Any other type throws
      // ClassCastException.
      return new HeaderBinding((LinearLayout) root, leadingIconView, trailingIconView,
          subtitleTextView, titleTextView, extraIconView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

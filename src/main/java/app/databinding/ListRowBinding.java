package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two end icons, a header and two text views under a ConstraintLayout root.
 */
public final class ListRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  // The first image view is passed in but not kept as a field.
  public ListRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView endIcon, @NonNull AppCompatTextView header,
      @NonNull AppCompatImageView startIcon, @NonNull TextView title, @NonNull TextView value) {
    // Three parameters are image views. Only endIcon and startIcon are stored, so their positions
    // matter.
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.header = header;
    this.startIcon = startIcon;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

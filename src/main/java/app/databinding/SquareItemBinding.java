package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.widgets.SquareFrameLayout;

/**
 * Binding for a square item with an icon and a label between top and bottom divider views.
 */
public final class SquareItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * The icon is held inside a SquareFrameLayout, kept as its own field so the frame can be
   * adjusted apart from the icon.
   */
  @NonNull
  public final SquareFrameLayout squareFrame;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView labelText;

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

}

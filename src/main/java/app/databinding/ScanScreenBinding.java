package app.databinding;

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

/**
 * Holds the scan screen's toolbar, content layout, crop controls, three tool buttons, shutter
 * button and scanner container under a CoordinatorLayout root.
 */
public final class ScanScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView cropIcon;

  @NonNull
  public final TextView cropLabel;

  @NonNull
  public final MaterialCardView cropButton;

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
   * Typed only as View, so any view class in the layout fits this field.
   */
  @NonNull
  public final View scannerContainer;

  @NonNull
  public final MaterialButton shutterButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Four parameters are MaterialButtons and two are image views. Argument order alone decides
   * which field receives which view.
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
}

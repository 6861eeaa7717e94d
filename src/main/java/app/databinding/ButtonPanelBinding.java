package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds a title icon in its own container plus negative and positive buttons under a FrameLayout
 * root.
 */
public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final AppCompatImageView titleIcon;

  /**
   * Both buttons are MaterialButtons, so passing negative and positive in the wrong order compiles
   * and swaps their roles.
   */
  public ButtonPanelBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView titleIcon, @NonNull FrameLayout titleContainer,
      @NonNull MaterialButton negativeButton, @NonNull MaterialButton positiveButton) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleContainer = titleContainer;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

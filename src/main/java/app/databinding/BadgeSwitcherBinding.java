package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.widgets.BadgeTextView;

/**
 * Binds a FrameLayout root to a badge text, a divider and a ViewSwitcher. The references are fixed
 * at construction.
 */
public final class BadgeSwitcherBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BadgeTextView badgeText;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewSwitcher switcher;

  /**
   * Arguments follow field order, unlike most bindings in this package.
   */
  public BadgeSwitcherBinding(@NonNull FrameLayout rootView, @NonNull BadgeTextView badgeText,
      @NonNull View divider, @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.divider = divider;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

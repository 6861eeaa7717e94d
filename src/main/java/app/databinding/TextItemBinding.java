package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a single text item. The label lives inside a FrameLayout root.
 */
public final class TextItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textLabel;

  public TextItemBinding(@NonNull FrameLayout rootView, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

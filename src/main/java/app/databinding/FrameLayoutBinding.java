package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * This binding has no child fields, so only the root is kept.
 */
public final class FrameLayoutBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final FrameLayout rootView;

 public FrameLayoutBinding(@NonNull FrameLayout rootView) {
   this.rootView = rootView;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}

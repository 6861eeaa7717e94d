package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * No child views have fields, so the final ConstraintLayout root, set once, is the whole binding.
 */
public final class EmptyConstraintBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final ConstraintLayout rootView;

 public EmptyConstraintBinding(@NonNull ConstraintLayout rootView) {
   this.rootView = rootView;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}

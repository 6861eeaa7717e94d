package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Only the root is bound, and getRoot returns it unchanged as a View.
 */
public final class ConstraintRootBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final ConstraintLayout rootView;

 public ConstraintRootBinding(@NonNull ConstraintLayout rootView) {
   this.rootView = rootView;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}

package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds one label under a ConstraintLayout root, and getRoot returns that root widened to View.
 */
public final class ConstraintTextBinding implements androidx.viewbinding.ViewBinding {
@NonNull public final TextView label;

@NonNull public final ConstraintLayout rootView;

 public ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label) {
   this.rootView = rootView;
   this.label = label;
 }

 @Override
 @NonNull
 public final View getRoot() {
   return rootView;
 }

}

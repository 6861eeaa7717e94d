/*
 * Wraps the empty_constraint layout, exposing only its ConstraintLayout root. bind has no children
 * to look up; it rejects a null root with a NullPointerException and a wrongly typed root with a
 * ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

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

  @NonNull
  public static EmptyConstraintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyConstraintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the root as the return value. The parent only lends layout params.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.empty_constraint, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyConstraintBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast below and be stored, since casting null does
    // not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new EmptyConstraintBinding((ConstraintLayout) rootView);
  }
}

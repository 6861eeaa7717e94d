/*
 * Wraps the constraint_root layout, whose only exposed view is its ConstraintLayout root. bind
 * therefore does no child lookups and has no missing-id path; it only rejects a null or wrongly
 * typed root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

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

  @NonNull
  public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only contributes layout params; attaching is done manually so the
    // ConstraintLayout root is returned.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.constraint_root, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintRootBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so without this check a null root would be stored in the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other class throws ClassCastException here.
    return new ConstraintRootBinding((ConstraintLayout) rootView);
  }
}

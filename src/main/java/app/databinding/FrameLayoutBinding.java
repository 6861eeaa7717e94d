/*
 * Wraps the frame_layout layout, exposing only its FrameLayout root. bind does no lookups; it
 * rejects a null root with a NullPointerException and any other class with a ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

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

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params; attaching happens below so the FrameLayout root is
    // returned.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.frame_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameLayoutBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new FrameLayoutBinding((FrameLayout) rootView);
  }
}

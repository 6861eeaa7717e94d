/*
 * Wraps the empty_linear layout, whose root LinearLayout is the only view bound. There are no
 * child lookups, so bind just checks and casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyLinearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public EmptyLinearBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.empty_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLinearBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time. A null root would pass the cast below
    // unchanged and yield a binding whose getRoot returns null, so it is stopped here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new EmptyLinearBinding((LinearLayout) rootView);
  }
}

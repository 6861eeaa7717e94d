/*
 * Binds the stub_container layout, a FrameLayout root with an inner FrameLayout and a ViewStub.
 * bind finds both children by ID and throws a NullPointerException naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StubContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The inner FrameLayout with ID view, which is separate from rootView.
   */
  @NonNull
  public final FrameLayout view;

  /**
   * The stub as found at bind time. It leaves the hierarchy when inflated, so this reference stays
   * on the stub itself.
   */
  @NonNull
  public final ViewStub viewStub;

  public StubContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout view,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.view = view;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StubContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false. With attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.stub_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubContainerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.view;
      FrameLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.view_stub;
      // This succeeds only while the stub has not yet been inflated.
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new StubContainerBinding((FrameLayout) rootView, view, viewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an inner FrameLayout and a ViewStub under a FrameLayout root. A ViewStub leaves its parent
 * once inflated, and this field still points to it.
 */
public final class StubContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout view;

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
}

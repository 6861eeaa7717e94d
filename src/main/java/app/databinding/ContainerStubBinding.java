package app.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a frame that holds an inner frame and a stub that is inflated later.
 */
public final class ContainerStubBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContent;

  /**
   * A ViewStub inflates its layout once and then removes itself from the tree, so this reference
   * is stale after inflation.
   */
  @NonNull
  public final ViewStub cameraStub;

  public ContainerStubBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContent, @NonNull ViewStub cameraStub) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.cameraStub = cameraStub;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

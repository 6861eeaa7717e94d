/*
 * Binds the container_stub layout: a FrameLayout root with a content FrameLayout and a ViewStub
 * for camera content. inflate creates the tree and delegates to bind, which needs both
 * frame_content and camera_stub present before it builds the binding.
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

public final class ContainerStubBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContent;

  /**
   * The stub is captured before it is inflated. After ViewStub.inflate it is no longer in the
   * hierarchy, so this field keeps pointing at the detached stub.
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

  @NonNull
  public static ContainerStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated FrameLayout because attachToRoot is false. Passing parent still gives
    // the root layout params that match that container.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.container_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerStubBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      id = com.dranovel.docscanner.R.id.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }
      // If camera_stub was already inflated before bind ran, the stub is gone from the tree. This
      // lookup can then return null, and bind fails naming camera_stub.
      id = com.dranovel.docscanner.R.id.camera_stub;
      ViewStub cameraStub = ViewBindings.findChildViewById(rootView, id);
      if (cameraStub == null) {
        break missingId;
      }
      return new ContainerStubBinding((FrameLayout) rootView, frameContent, cameraStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

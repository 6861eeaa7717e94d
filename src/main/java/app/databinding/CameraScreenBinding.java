/*
 * Binds the camera_screen layout: a FrameLayout root whose descendants include a CameraView
 * preview, capture, flash, switch-camera, gallery and close buttons, a ViewStub, a picture
 * collection strip, a bottom bar, and scan demo, animation and preview overlays. inflate builds
 * the tree from the layout and delegates to bind. bind resolves fourteen child ids in a fixed
 * order and constructs the binding only when every one is present. The fields are final and set
 * once in the constructor, so the binding mirrors the view tree as it stood when bind ran.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dranovel.docscanner.ui.widgets.CameraDocumentDemoView;
import com.dranovel.docscanner.ui.widgets.CameraScanAnimationView;
import com.dranovel.docscanner.ui.widgets.CameraScanPreviewView;
import com.dranovel.docscanner.ui.widgets.PictureCollectionView;
import com.otaliastudios.cameraview.CameraView;

public final class CameraScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton flashButton;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final FrameLayout cameraFrame;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final AppCompatImageButton switchCameraButton;

  @NonNull
  public final AppCompatImageButton galleryButton;

  @NonNull
  public final CameraDocumentDemoView documentDemoView;

  @NonNull
  public final AppCompatImageButton captureButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Kept as the ViewStub itself. Once the stub is inflated it removes itself from the hierarchy,
   * so this reference then points at a detached view, not at the inflated content.
   */
  @NonNull
  public final ViewStub stubView;

  @NonNull
  public final PictureCollectionView pictureCollection;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final CameraScanAnimationView scanAnimationView;

  @NonNull
  public final CameraScanPreviewView scanPreviewView;

  public CameraScreenBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton flashButton, @NonNull ConstraintLayout constraintRoot,
      @NonNull FrameLayout cameraFrame, @NonNull CameraView cameraView,
      @NonNull AppCompatImageButton switchCameraButton,
      @NonNull AppCompatImageButton galleryButton,
      @NonNull CameraDocumentDemoView documentDemoView,
      @NonNull AppCompatImageButton captureButton, @NonNull AppCompatImageButton closeButton,
      @NonNull ViewStub stubView, @NonNull PictureCollectionView pictureCollection,
      @NonNull LinearLayout bottomBar, @NonNull CameraScanAnimationView scanAnimationView,
      @NonNull CameraScanPreviewView scanPreviewView) {
    this.rootView = rootView;
    this.flashButton = flashButton;
    this.constraintRoot = constraintRoot;
    this.cameraFrame = cameraFrame;
    this.cameraView = cameraView;
    this.switchCameraButton = switchCameraButton;
    this.galleryButton = galleryButton;
    this.documentDemoView = documentDemoView;
    this.captureButton = captureButton;
    this.closeButton = closeButton;
    this.stubView = stubView;
    this.pictureCollection = pictureCollection;
    this.bottomBar = bottomBar;
    this.scanAnimationView = scanAnimationView;
    this.scanPreviewView = scanPreviewView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the FrameLayout root has no layout params derived from a
    // container and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated FrameLayout, which
    // is what bind expects. With true it would return the parent instead. Attaching, when asked
    // for, is done by the explicit addView.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.camera_screen, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraScreenBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first id whose view is absent is the one
      // reported. With flash_button and scan_preview_view both missing, the message names
      // flash_button.
      id = com.dranovel.docscanner.R.id.flash_button;
      AppCompatImageButton flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.constraint_root;
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.camera_frame;
      FrameLayout cameraFrame = ViewBindings.findChildViewById(rootView, id);
      if (cameraFrame == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.switch_camera_button;
      AppCompatImageButton switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.gallery_button;
      AppCompatImageButton galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.document_demo_view;
      CameraDocumentDemoView documentDemoView = ViewBindings.findChildViewById(rootView, id);
      if (documentDemoView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.capture_button;
      AppCompatImageButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.close_button;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.stub_view;
      // The ViewStub must still be in the tree when bind runs. If it was already inflated and
      // removed, and no other view carries stub_view, this lookup returns null and bind fails
      // naming stub_view.
      ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
      if (stubView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.picture_collection;
      PictureCollectionView pictureCollection = ViewBindings.findChildViewById(rootView, id);
      if (pictureCollection == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.scan_animation_view;
      CameraScanAnimationView scanAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (scanAnimationView == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.scan_preview_view;
      CameraScanPreviewView scanPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (scanPreviewView == null) {
        break missingId;
      }
      // The root is cast to FrameLayout only here, after all fourteen lookups succeed. A different
      // root type raises ClassCastException instead of the missing-view error.
      return new CameraScreenBinding((FrameLayout) rootView, flashButton, constraintRoot, cameraFrame, cameraView, switchCameraButton, galleryButton, documentDemoView, captureButton, closeButton, stubView, pictureCollection, bottomBar, scanAnimationView, scanPreviewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view in the layout rather than giving a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

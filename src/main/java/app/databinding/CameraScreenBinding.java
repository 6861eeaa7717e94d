package app.databinding;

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

/**
 * Binding for the camera screen. It holds the camera preview, scan overlays, capture controls and
 * a picture collection under a FrameLayout root.
 */
public final class CameraScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton flashButton;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final FrameLayout cameraFrame;

  /**
   * The camera view sits inside cameraFrame, which is kept as its own field so the frame can be
   * handled apart from the camera.
   */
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
   * This ViewStub is replaced on inflation. After that the field no longer points into the view
   * tree, so use the inflated view instead.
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

  /**
   * Four parameters share the AppCompatImageButton type (flash, switch camera, gallery, capture,
   * close). Passing them out of order compiles but wires the wrong controls.
   */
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

}

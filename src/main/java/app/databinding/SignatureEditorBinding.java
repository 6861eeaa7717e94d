/*
 * Binds the signature_editor layout, a CoordinatorLayout screen with a SignaturePadView inside a
 * pad frame, a brush preview and icon, five colour select buttons, a stroke slider with its label,
 * undo, redo and clear icons, a done button, a toolbar, a bottom bar, a content container and a
 * loading container. inflate builds the tree and hands its root to bind. bind resolves nineteen
 * ids in a fixed order and builds the binding only when all are present. The fields are final and
 * fixed for the binding's life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.dranovel.docscanner.ui.signatureeditor.ColorSelectButton;
import com.dranovel.docscanner.ui.signatureeditor.SignatureBrushPreviewView;
import com.dranovel.docscanner.ui.signatureeditor.signaturepadview.SignaturePadView;

public final class SignatureEditorBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final SignatureBrushPreviewView brushPreview;

  @NonNull
  public final AppCompatImageView brushIcon;

  /**
   * The five ColorSelectButton fields are separate, numbered by id from color_button1 to
   * color_button5. The binding offers no array, so code that treats them as a group must collect
   * them itself.
   */
  @NonNull
  public final ColorSelectButton colorButton1;

  @NonNull
  public final ColorSelectButton colorButton2;

  @NonNull
  public final ColorSelectButton colorButton3;

  @NonNull
  public final ColorSelectButton colorButton4;

  @NonNull
  public final ColorSelectButton colorButton5;

  @NonNull
  public final FrameLayout padFrame;

  @NonNull
  public final Slider strokeSlider;

  /**
   * strokeLabel is only found here. The binding does not tie it to strokeSlider, so keeping the
   * text in step with the slider value is up to the caller.
   */
  @NonNull
  public final TextView strokeLabel;

  /**
   * undoIcon, clearIcon and redoIcon are all AppCompatImageView, so mixing up their constructor
   * slots compiles without error.
   */
  @NonNull
  public final AppCompatImageView undoIcon;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final SignaturePadView signaturePad;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatImageView redoIcon;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout loadingContainer;

  /**
   * Takes twenty arguments in field order. Because types repeat (five ColorSelectButton, four
   * AppCompatImageView, two LinearLayout, two FrameLayout), swapping same-typed arguments compiles
   * and only shows at run time.
   */
  public SignatureEditorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull SignatureBrushPreviewView brushPreview,
      @NonNull AppCompatImageView brushIcon, @NonNull ColorSelectButton colorButton1,
      @NonNull ColorSelectButton colorButton2, @NonNull ColorSelectButton colorButton3,
      @NonNull ColorSelectButton colorButton4, @NonNull ColorSelectButton colorButton5,
      @NonNull FrameLayout padFrame,
      @NonNull Slider strokeSlider, @NonNull TextView strokeLabel,
      @NonNull AppCompatImageView undoIcon, @NonNull MaterialButton doneButton,
      @NonNull SignaturePadView signaturePad, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatImageView clearIcon, @NonNull AppCompatImageView redoIcon,
      @NonNull LinearLayout bottomBar, @NonNull FrameLayout loadingContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.brushPreview = brushPreview;
    this.brushIcon = brushIcon;
    this.colorButton1 = colorButton1;
    this.colorButton2 = colorButton2;
    this.colorButton3 = colorButton3;
    this.colorButton4 = colorButton4;
    this.colorButton5 = colorButton5;
    this.padFrame = padFrame;
    this.strokeSlider = strokeSlider;
    this.strokeLabel = strokeLabel;
    this.undoIcon = undoIcon;
    this.doneButton = doneButton;
    this.signaturePad = signaturePad;
    this.toolbar = toolbar;
    this.clearIcon = clearIcon;
    this.redoIcon = redoIcon;
    this.bottomBar = bottomBar;
    this.loadingContainer = loadingContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the CoordinatorLayout root stays detached without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the CoordinatorLayout root, not the parent,
    // and bind can cast it.
    View root = inflater.inflate(com.dranovel.docscanner.R.layout.signature_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignatureEditorBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so the error names the first one missing.
    int id;
    missingId: {
      // For example, a layout missing color_button4 and signature_pad fails naming color_button4,
      // the earlier of the two lookups.
      id = com.dranovel.docscanner.R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.brush_preview;
      SignatureBrushPreviewView brushPreview = ViewBindings.findChildViewById(rootView, id);
      if (brushPreview == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.brush_icon;
      AppCompatImageView brushIcon = ViewBindings.findChildViewById(rootView, id);
      if (brushIcon == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.color_button1;
      ColorSelectButton colorButton1 = ViewBindings.findChildViewById(rootView, id);
      if (colorButton1 == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.color_button2;
      ColorSelectButton colorButton2 = ViewBindings.findChildViewById(rootView, id);
      if (colorButton2 == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.color_button3;
      ColorSelectButton colorButton3 = ViewBindings.findChildViewById(rootView, id);
      if (colorButton3 == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.color_button4;
      ColorSelectButton colorButton4 = ViewBindings.findChildViewById(rootView, id);
      if (colorButton4 == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.color_button5;
      ColorSelectButton colorButton5 = ViewBindings.findChildViewById(rootView, id);
      if (colorButton5 == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.pad_frame;
      FrameLayout padFrame = ViewBindings.findChildViewById(rootView, id);
      if (padFrame == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.stroke_slider;
      Slider strokeSlider = ViewBindings.findChildViewById(rootView, id);
      if (strokeSlider == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.stroke_label;
      TextView strokeLabel = ViewBindings.findChildViewById(rootView, id);
      if (strokeLabel == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.undo_icon;
      AppCompatImageView undoIcon = ViewBindings.findChildViewById(rootView, id);
      if (undoIcon == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.signature_pad;
      SignaturePadView signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.clear_icon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.redo_icon;
      AppCompatImageView redoIcon = ViewBindings.findChildViewById(rootView, id);
      if (redoIcon == null) {
        break missingId;
      }
      // bottom_bar is also an id in camera_screen and page_viewer. The lookup is confined to this
      // root's descendants, so only this editor's bar is found.
      id = com.dranovel.docscanner.R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = com.dranovel.docscanner.R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      // The CoordinatorLayout cast is reached only after all nineteen lookups succeed; a different
      // root type throws ClassCastException here.
      return new SignatureEditorBinding((CoordinatorLayout) rootView, contentContainer, brushPreview, brushIcon, colorButton1, colorButton2, colorButton3, colorButton4, colorButton5, padFrame, strokeSlider, strokeLabel, undoIcon, doneButton, signaturePad, toolbar, clearIcon, redoIcon, bottomBar, loadingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

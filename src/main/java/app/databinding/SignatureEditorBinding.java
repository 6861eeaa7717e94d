package app.databinding;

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

/**
 * Holds direct references to the views of the signature editor screen, so callers need no repeated
 * lookups. Every field is final and set once in the constructor. Nothing here checks that the
 * views belong to one view tree.
 */
public final class SignatureEditorBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final SignatureBrushPreviewView brushPreview;

  @NonNull
  public final AppCompatImageView brushIcon;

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

  @NonNull
  public final TextView strokeLabel;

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

  /**
   * Arguments are stored as given. Parameter position, not name, decides which field each view
   * lands in, so callers must pass them in declaration order.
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
      @NonNull AppCompatImageView clearIcon) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.brushPreview = brushPreview;
    this.brushIcon = brushIcon;
    // The five colour buttons are separate fields, not an array. Supporting another colour means
    // adding a new field and a new constructor parameter.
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
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

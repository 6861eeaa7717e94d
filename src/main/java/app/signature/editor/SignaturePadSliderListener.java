/*
 * Slider callback on the signature pad. Only when the boolean argument is true does it truncate
 * the slider value to an int and pass a PenWidthReducer built from it to the view model's
 * updateState.
 */
package app.signature.editor;

import V4.a_2;

import com.google.android.material.slider.BaseSlider;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment;

import kotlin.reflect.KProperty;

public final class SignaturePadSliderListener implements a_2 {
    public final SignaturePadFragment fragment;

    public SignaturePadSliderListener(SignaturePadFragment signaturePadFragment) {
        this.fragment = signaturePadFragment;
    }

    @Override // V4.a_2
    public final void a(BaseSlider baseSlider, float f, boolean z) {
        KProperty<Object>[] kPropertyArr = SignaturePadFragment.properties;
        if (z) {
            SignaturePadViewModel viewModel = this.fragment.getViewModel();
            viewModel.getClass();
            // The cast drops the fraction, so a slider value of 4.7 gives a pen width of 4.
            viewModel.updateState(new PenWidthReducer((int) f));
        }
    }
}

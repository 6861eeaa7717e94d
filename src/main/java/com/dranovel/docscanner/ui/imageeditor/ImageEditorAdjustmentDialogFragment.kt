/*
 * Shows a bottom-sheet panel whose three sliders edit brightness, contrast and sharpness held in
 * the parent fragment's ImageEditorViewModel. When the view is created, the sliders are seeded
 * once from the current state. Subscriptions to the three properties then hand each value to a
 * text updater. A slider move made by the user goes through adjust, which rewrites the page
 * attributes and marks the state dirty.
 */
package com.dranovel.docscanner.ui.imageeditor

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import app.databinding.SliderPanelBinding
import app.imageeditor.BrightnessProperty
import app.imageeditor.BrightnessTextUpdater
import app.imageeditor.ContrastProperty
import app.imageeditor.ContrastTextUpdater
import app.imageeditor.SharpnessProperty
import app.imageeditor.SharpnessTextUpdater
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppBottomSheetDialogFragment
import kotlinx.parcelize.Parcelize

class ImageEditorAdjustmentDialogFragment() :
    BaseAppBottomSheetDialogFragment<SliderPanelBinding>(
        SliderPanelBinding::inflate
    ),
    AppMavericksView {

    @Parcelize
    data class Arguments(val itemId: Long) : Parcelable

    companion object

    // Shared with the enclosing image editor fragment.
    private val parentViewModel: ImageEditorViewModel by parentFragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, or the style is not
        // applied.
        setStyle(DialogFragment.STYLE_NO_TITLE, 2132017483)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is a one-time snapshot taken before any change listener exists, so seeding the
        // sliders here cannot call adjust.
        withState(parentViewModel) { state ->
            binding.sliderOne.value = state.brightness.toFloat()
            binding.sliderTwo.value = state.contrast.toFloat()
            binding.sliderThree.value = state.sharpness.toFloat()
        }

        // Each subscription passes the property's value to an updater built with this fragment, so
        // the text follows the state rather than the slider.
        parentViewModel.onEach(BrightnessProperty, action = BrightnessTextUpdater(this)::invoke)
        parentViewModel.onEach(ContrastProperty, action = ContrastTextUpdater(this)::invoke)
        parentViewModel.onEach(SharpnessProperty, action = SharpnessTextUpdater(this)::invoke)

        // Values set in code arrive with fromUser false and are ignored, which avoids a loop back
        // into the state. toInt truncates, so 37.6 is stored as 37.
        binding.sliderOne.addOnChangeListener { _, value, fromUser -> if (fromUser) adjust { it.copy(brightness = value.toInt()) } }
        binding.sliderTwo.addOnChangeListener { _, value, fromUser -> if (fromUser) adjust { it.copy(contrast = value.toInt()) } }
        binding.sliderThree.addOnChangeListener { _, value, fromUser -> if (fromUser) adjust { it.copy(sharpness = value.toInt()) } }

        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }
        // Both buttons only dismiss; the sliders have already written their values.
        binding.actionButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /** A slider's value goes to the pages' attributes, which the save applies. */
    private fun adjust(transform: (PostProcessingAttr) -> PostProcessingAttr) {
        parentViewModel.transformAttributes(transform)
        // Every user slider event marks the state dirty, even when the value is unchanged.
        parentViewModel.updateState { copy(isDirty = true) }
    }

    /**
     * Empty because views are refreshed by the onEach collectors.
     */
    override fun invalidate() {
    }
}

package com.dranovel.docscanner.ui.imageeditor

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.airbnb.mvrx.parentFragmentViewModel
import com.dranovel.docscanner.databinding.FragmentImageEditorAdjustmentDialogBinding
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppBottomSheetDialogFragment
import common.bindState
import kotlinx.parcelize.Parcelize

class ImageEditorAdjustmentDialogFragment() :
    BaseAppBottomSheetDialogFragment<FragmentImageEditorAdjustmentDialogBinding>(
        FragmentImageEditorAdjustmentDialogBinding::inflate
    ),
    AppMavericksView {

    @Parcelize
    data class Arguments(val itemId: Long) : Parcelable

    companion object

    // Shared with the enclosing image editor fragment.
    private val parentViewModel: ImageEditorViewModel by parentFragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it runs in onCreate; the
        // second argument is a theme resource id.
        setStyle(DialogFragment.STYLE_NO_TITLE, 2132017483)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sliders and labels mirror the parent's shared state, so both fragments show the same
        // grayscale and threshold.
        bindState(parentViewModel) { state ->
            binding.slider1.value = state.grayscale.toFloat()
            binding.slider1Label.text = state.grayscale.toString()
            binding.slider3.value = state.threshold.toFloat()
            binding.slider3Label.text = state.threshold.toString()
        }

        binding.close.setOnClickListener {
            dialog?.dismiss()
        }
        // Both buttons only dismiss; nothing is written back to the view model.
        binding.action.setOnClickListener {
            dialog?.dismiss()
        }
    }

    /**
     * Empty because views are refreshed in the bindState block.
     */
    override fun invalidate() {
    }
}

package com.dranovel.docscanner.ui.imageeditor

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.databinding.PhotoViewBinding
import app.image.Rotation
import app.image.UriLoader
import app.imageeditor.ImageEditorState
import app.imageeditor.ImageRotationCollector
import app.imageeditor.ProgressBarVisibilityAction
import com.airbnb.mvrx.args
import com.airbnb.mvrx.parentFragmentViewModel
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

/**
 * One workbench item of the image editor: its image through the chosen filter, turned to the
 * item's rotation.
 */
class ImageEditorItemFragment :
    BaseAppFragment<PhotoViewBinding>(PhotoViewBinding::inflate),
    AppMavericksView {

    @Parcelize
    data class Arguments(val itemId: Long, val isEditable: Boolean) : Parcelable

    val args: Arguments by args()

    val parentViewModel: ImageEditorViewModel by parentFragmentViewModel()

    val uriLoader: UriLoader by inject()

    var currentRotation: Rotation? = null

    var filteredBitmap: Bitmap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentViewModel.onEach(ImageEditorState::filterMode) { SetupImageFilterContinuation(this)(it) }
        parentViewModel.onEach(ImageEditorState::rotation, action = ImageRotationCollector(this))
        parentViewModel.onEach(ImageEditorState::isApplyingFilter) { ProgressBarVisibilityAction(this)(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentRotation = null
        filteredBitmap = null
    }

    /** Shows the filtered image. */
    fun updateImageView() {
        binding.photoView.setImageBitmap(filteredBitmap)
    }

    override fun invalidate() {}
}

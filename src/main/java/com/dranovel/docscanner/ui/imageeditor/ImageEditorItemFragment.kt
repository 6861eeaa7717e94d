/*
 * Shows one image editor item, redrawn from the parent editor's state. When the device has OpenGL
 * ES 2 or later it builds a GPUImage with brightness, contrast and sharpen filters; otherwise
 * adjustments go through the injected ImageFilter on the CPU. Changes to state update the
 * adjustments, filter mode, rotation and progress bar, and a new filtered image is shown as it is
 * and then asks for a render through renderRequests, which SetupImageRenderJob consumes in the
 * view's lifecycle scope. View-bound fields are set in onViewCreated and cleared in onDestroyView.
 */
package com.dranovel.docscanner.ui.imageeditor

import android.app.ActivityManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.databinding.PhotoViewBinding
import app.image.Rotation
import app.image.UriLoader
import app.imageeditor.ImageEditorState
import app.imageeditor.ImageRotationCollector
import app.imageeditor.ProcessedImageSuspend
import app.imageeditor.ProgressBarVisibilityAction
import app.imageeditor.SetupImageAdjustments
import app.imageeditor.SetupImageRenderJob
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.args
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import imagefilter.FilterMode
import imagefilter.ImageFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject

/**
 * One workbench item of the image editor: its image through the chosen filter and the brightness,
 * contrast and sharpness, turned to the item's rotation.
 */
class ImageEditorItemFragment :
    BaseAppFragment<PhotoViewBinding>(PhotoViewBinding::inflate),
    AppMavericksView {

    /**
     * itemId names the workbench item; isEditable comes from the parent.
     */
    @Parcelize
    data class Arguments(val itemId: Long, val isEditable: Boolean) : Parcelable

    val args: Arguments by args()

    /**
     * Shared with the parent fragment, so every item reacts to the same editor state.
     */
    val parentViewModel: ImageEditorViewModel by parentFragmentViewModel()

    val uriLoader: UriLoader by inject()

    /**
     * Cleared in onDestroyView, so a recreated view starts without a rotation.
     */
    var currentRotation: Rotation? = null

    /**
     * The image after the filter mode and before brightness, contrast and sharpness; adjustedImage
     * works from it.
     */
    var filteredBitmap: Bitmap? = null

    /** The scan engine's own adjustment, used where there is no OpenGL ES 2 (as under Robolectric). */
    val imageFilter: ImageFilter by inject()

    // The adjustments drawn on the GPU; null without OpenGL ES 2.
    var gpuImage: GPUImage? = null
    /**
     * Set only when OpenGL ES 2 is present and otherwise stays null.
     */
    var brightnessFilter: GPUImageBrightnessFilter? = null
    var contrastFilter: GPUImageContrastFilter? = null
    var sharpnessFilter: GPUImageSharpenFilter? = null

    /** Asks for the shown image to be drawn again with the current adjustments. */
    val renderRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Set in onViewCreated and cleared in onDestroyView.
     */
    var processedImageProvider: ProcessedImageProvider? = null

    /** Gives the filtered image with the adjustments applied. */
    fun interface ProcessedImageProvider {
        /**
         * Null when there is no image to give.
         */
        suspend fun provide(): Bitmap?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // reqGlEsVersion holds the major version in the upper 16 bits and the minor in the lower,
        // so 0x20000 is 2.0 and a device reporting 0x30002 (3.2) also passes.
        val glEsVersion = requireContext().getSystemService(ActivityManager::class.java).deviceConfigurationInfo.reqGlEsVersion
        if (glEsVersion >= 0x20000) {
            brightnessFilter = GPUImageBrightnessFilter()
            contrastFilter = GPUImageContrastFilter()
            sharpnessFilter = GPUImageSharpenFilter()
            gpuImage = GPUImage(requireContext()).apply {
                // The group applies brightness, then contrast, then sharpen, in list order.
                setFilter(GPUImageFilterGroup(listOf(brightnessFilter, contrastFilter, sharpnessFilter)))
            }
        }
        // The provider wraps adjustedImage, which picks the GPU or CPU path.
        processedImageProvider = ProcessedImageProvider { adjustedImage() }
        // Launched in the view's lifecycle scope, so the render job stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { SetupImageRenderJob(this@ImageEditorItemFragment)(this) }
        // A change to any of the three values passes all three together.
        parentViewModel.onEach(ImageEditorState::brightness, ImageEditorState::contrast, ImageEditorState::sharpness) { brightness, contrast, sharpness ->
            SetupImageAdjustments(this)(brightness, contrast, sharpness)
        }
        // Filter mode changes are handled by SetupImageFilterContinuation.
        parentViewModel.onEach(ImageEditorState::filterMode) { SetupImageFilterContinuation(this)(it) }
        // Rotation changes go to ImageRotationCollector.
        parentViewModel.onEach(ImageEditorState::rotation, action = ImageRotationCollector(this))
        // The progress bar follows isApplyingFilter.
        parentViewModel.onEach(ImageEditorState::isApplyingFilter) { ProgressBarVisibilityAction(this)(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // References tied to the destroyed view are dropped; a new view builds them again in
        // onViewCreated.
        currentRotation = null
        filteredBitmap = null
        gpuImage = null
        processedImageProvider = null
    }

    /** Shows the filtered image, then asks for it with the adjustments. */
    fun updateImageView() {
        // The filtered image is shown at once, before the adjusted render is ready.
        binding.photoView.setImageBitmap(filteredBitmap)
        // The GPU gets the new image as its source only when there is one and OpenGL is present.
        filteredBitmap?.let { gpuImage?.setImage(it) }
        // tryEmit does not suspend, so this can be called from non-suspending code.
        renderRequests.tryEmit(Unit)
    }

    /** Shows the filtered image with the adjustments applied. */
    suspend fun render() {
        // A null result leaves the image already shown in place.
        val bitmap = ProcessedImageSuspend(this)(viewLifecycleOwner.lifecycleScope) ?: return
        // The render can finish after the view is gone, so the binding is looked up again and may
        // be null.
        bindingOrNull?.photoView?.setImageBitmap(bitmap)
    }

    private suspend fun adjustedImage(): Bitmap? {
        // No image is given while no filtered image has been set.
        val bitmap = filteredBitmap ?: return null
        // On the GPU path the adjustments already sit in the filter group, so its output is
        // returned without reading state.
        gpuImage?.let { return it.bitmapWithFilterApplied }
        // A snapshot of the parent's state gives the CPU path its adjustment values.
        val state = withState(parentViewModel) { it }
        // The process runs on a mutable ARGB_8888 copy, so the filteredBitmap that is shown is
        // left unchanged; FilterMode.NONE because the filter mode is already applied in
        // filteredBitmap.
        return imageFilter.process(bitmap.copy(Bitmap.Config.ARGB_8888, true), FilterMode.NONE, state.brightness, state.contrast, state.sharpness)
    }

    /**
     * Left empty; the view is driven by the parent view model's onEach subscriptions.
     */
    override fun invalidate() {}
}

/*
 * Shows one workbench item in a crop edit view and shares the crop view model owned by the parent
 * fragment. Once the crop view has been laid out, startImageSetup loads a bitmap sized to that
 * view off the main thread. It then applies the item's rotation and crop points, hides the
 * progress bar and keeps the view in sync with both item flows. User edits go back through
 * cropListener to the parent view model, and onDestroyView recycles the bitmap.
 */
package com.dranovel.docscanner.ui.imagecrop

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.launchInRepeatOnLifecycle
import com.airbnb.mvrx.args
import com.airbnb.mvrx.parentFragmentViewModel
import app.databinding.ImageCropLoadingBinding
import com.dranovel.docscanner.domain.scanner.CropPoints
import com.dranovel.docscanner.ui.imagecrop.editview.ImageCropEditView
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import logging.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import media.BitmapLoader

class ImageCropItemFragment :
    BaseAppFragment<ImageCropLoadingBinding>(ImageCropLoadingBinding::inflate),
    AppMavericksView {

    /**
     * itemId selects the workbench item; when usePageIndicator is false, the root view's bottom
     * padding is set to zero.
     */
    @Parcelize
    data class Arguments(
        val itemId: Long,
        val usePageIndicator: Boolean,
    ) : Parcelable

    companion object

    private val parentViewModel: ImageCropViewModel by parentFragmentViewModel()

    private val args: Arguments by args()

    /**
     * Reset to null each time the view is created, so a recreated view does not keep points from
     * an earlier view.
     */
    private var cropPoints: CropPoints? = null

    /**
     * Sends every crop change from the edit view to the parent view model, tagged with this
     * fragment's item id.
     */
    private val cropListener = object : ImageCropEditView.OnCropChangedListener {
        override fun onCropChanged(cropPoints: CropPoints) {
            this@ImageCropItemFragment.cropPoints = cropPoints
            val vm = parentViewModel
            vm.applyCropPoints(args.itemId, cropPoints)
        }
    }

    /**
     * Left empty because the view is driven by the item flows collected in startImageSetup, not by
     * view model state.
     */
    override fun invalidate() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppLog.info("onViewCreated: itemId: ${args.itemId}")

        cropPoints = null

        if (!args.usePageIndicator) {
            with(binding.root) {
                setPadding(paddingLeft, paddingTop, paddingRight, 0)
            }
        }

        with(binding.cropView) {
            // The bitmap request size comes from the measured size, so setup waits for layout. For
            // example, 1080x1600 gives requestSize 1600. The listener removes itself so setup runs
            // only once.
            if (!isLaidOut || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        v?.removeOnLayoutChangeListener(this)
                        startImageSetup()
                    }
                })
            } else {
                startImageSetup()
            }
        }
    }

    private fun startImageSetup() {
        // If there is no workbench or no matching item, setup stops here and the progress bar
        // stays visible.
        val item = parentViewModel.workbench?.findItem(args.itemId) ?: return

        viewLifecycleOwner.lifecycleScope.launch {
            val width = binding.cropView.measuredWidth
            val height = binding.cropView.measuredHeight

            // The coroutine is tied to the view lifecycle, so leaving the view cancels loading.
            // Only the decoding runs on the IO dispatcher.
            val image = withContext(Dispatchers.IO) {
                val requestSize = maxOf(width, height)
                BitmapLoader.loadFromUri(requireContext().contentResolver, item.originalImageUri, requestSize)
            }

            // The current values are applied without animation; rotation is set before the bitmap
            // and the crop points after it.
            val cropPoints = item.cropPoints.value

            with(binding.cropView) {
                listener = cropListener
                setRotation(item.rotation.value, false)
                setImageBitmap(image)
                setCropPoints(cropPoints, false)
            }

            binding.progressBar.isGone = true

            // subscribe to changes of the item
            item.rotation.onEach {
                binding.cropView.setRotation(it, true)
            }.let { launchInRepeatOnLifecycle(it, viewLifecycleOwner, Lifecycle.State.STARTED) }

            item.cropPoints.onEach {
                // A null value is skipped, so the view keeps its current crop.
                it?.let { binding.cropView.setCropPoints(it, true) }
            }.let { launchInRepeatOnLifecycle(it, viewLifecycleOwner, Lifecycle.State.STARTED) }
        }
    }

    override fun onDestroyView() {
        // The bitmap is recycled before super.onDestroyView runs.
        binding.cropView.bitmap?.recycle()

        super.onDestroyView()
    }
}

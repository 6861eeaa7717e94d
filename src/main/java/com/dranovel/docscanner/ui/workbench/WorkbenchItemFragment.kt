/*
 * Shows one workbench item as either a crop editor over the original bitmap or a zoomable preview
 * of the final image. The parent view model's crop mode is copied into the item view model, and
 * subscriptions on item state then drive the spinner, image loading, rotation and crop points.
 * While the preview is shown and the view exists, a watcher job generates the final image and
 * cross-fades each result into the preview. onResume allows loading through canLoadImages;
 * onDestroyView cancels the jobs and turns loading off again.
 */
package com.dranovel.docscanner.ui.workbench

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isInvisible
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import app.async2.AsyncOk
import app.databinding.ImageCropBinding
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.workbench4.WorkbenchItemState
import app.workbench4.WorkbenchState

class WorkbenchItemFragment :
    BaseAppFragment<ImageCropBinding>(ImageCropBinding::inflate),
    AppMavericksView {

    @Parcelize
    data class Arguments(
        val workbenchId: String,
        val itemId: Long,
    ) : Parcelable

    internal val args: Arguments by args()

    internal val itemViewModel: WorkbenchItemViewModel by fragmentViewModel()

    private val parentViewModel: WorkbenchViewModel by parentFragmentViewModel()

    /**
     * The bitmap now in photoView. setPreviewBitmap compares it by identity to skip redundant
     * redraws and uses it as the outgoing layer of a cross-fade.
     */
    private var currentBitmap: Bitmap? = null

    /**
     * Together with isFinalShown, this decides whether refreshFinalImageWatcher keeps the
     * final-image watcher running.
     */
    private var isViewCreated: Boolean = false

    private var isFinalShown: Boolean = false

    /**
     * Non-null exactly while the watcher started by refreshFinalImageWatcher is active.
     */
    private var finalImageJob: Job? = null

    override fun invalidate() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true

        // Each page follows the workbench-wide crop toggle by copying it into its own state.
        parentViewModel.onEach(WorkbenchState::isCropMode) { parentCropMode ->
            itemViewModel.setCropMode(parentCropMode)
        }

        // The current state is read synchronously so the views can be configured without animation
        // before any subscription fires.
        val isCropMode = withState(itemViewModel) { it.isCropMode }
        val rotation = withState(itemViewModel) { it.rotation }
        val cropPoints = withState(itemViewModel) { it.cropPoints }

        // These hold the values already applied to the views. The onEach callbacks below compare
        // against them, so their first emission does not re-animate the same value.
        var lastRotation = rotation
        var lastCropPoints = cropPoints
        var isFirstLoad = true

        with(binding) {
            photoView.isInvisible = isCropMode
            photoView.rotateTo(rotation.degrees.toFloat(), false)

            cropEditView.isInvisible = !isCropMode
            cropEditView.setCropEnabled(!isCropMode, false)
            cropEditView.setRotation(rotation, false)
            cropEditView.setCropPoints(cropPoints, false)
            cropEditView.listener = CropPointsListener(this@WorkbenchItemFragment)
        }

        itemViewModel.onEach(
            WorkbenchItemState::isCropMode,
            WorkbenchItemState::originalImageAsync,
            WorkbenchItemState::finalImageAsync,
        ) { cropMode, originalImageAsync, finalImageAsync ->
            val imageAsync = if (cropMode) originalImageAsync else finalImageAsync
            // The spinner tracks the image the current mode needs. For example, in crop mode with
            // the original still loading, it stays visible even if the final image is ready.
            binding.progressBar.isInvisible = imageAsync is AsyncOk
        }

        // Only the first load is shown without animation
        itemViewModel.onEach(
            WorkbenchItemState::isCropMode,
            WorkbenchItemState::canLoadImages,
        ) { cropMode, canLoadImages ->
            if (!canLoadImages) return@onEach
            // This re-runs on every change of crop mode or canLoadImages. It does nothing while
            // loading is disabled after onDestroyView.
            loadAndShowImage(cropMode, !isFirstLoad)
            isFirstLoad = false
        }

        itemViewModel.onEach(WorkbenchItemState::rotation) { newRotation ->
            if (newRotation == lastRotation) return@onEach
            lastRotation = newRotation
            with(binding) {
                photoView.rotateTo(newRotation.degrees.toFloat(), true)
                cropEditView.setRotation(newRotation, true)
            }
        }

        itemViewModel.onEach(WorkbenchItemState::cropPoints) { newCropPoints ->
            if (newCropPoints == lastCropPoints) return@onEach
            lastCropPoints = newCropPoints
            binding.cropEditView.setCropPoints(newCropPoints, true)
        }
    }

    // Switches between the crop editor and the final image; transitions are animated only for the current item
    private suspend fun loadAndShowImage(
        isCropMode: Boolean,
        animate: Boolean
    ) {
        val currentItemId = withState(parentViewModel) { it.activeItemId }
        // Pages that are not the active item, or calls with animate false, switch instantly, so
        // off-screen neighbours never play transitions.
        if (currentItemId == null || currentItemId != args.itemId || !animate) {
            if (isCropMode) {
                isFinalShown = false
                refreshFinalImageWatcher()
                binding.cropEditView.setImageBitmap(itemViewModel.loadBitmap())
                with(binding) {
                    cropEditView.isInvisible = false
                    cropEditView.setCropEnabled(false, false)
                    photoView.isInvisible = true
                }
            } else {
                val bitmap = itemViewModel.fetchDisplayState()
                setPreviewBitmap(bitmap, false)
                isFinalShown = true
                refreshFinalImageWatcher()
                with(binding) {
                    photoView.isInvisible = false
                    cropEditView.isInvisible = true
                    cropEditView.setCropEnabled(true, false)
                }
            }
        } else if (isCropMode) {
            // Animated entry into crop mode: the editor is shown under the photo, which fades out
            // over 150 ms. The delay lets the fade finish before the animated setCropEnabled call.
            isFinalShown = false
            refreshFinalImageWatcher()
            binding.cropEditView.setImageBitmap(itemViewModel.loadBitmap())
            with(binding) {
                cropEditView.isInvisible = false
                photoView.animateVisibility(View.INVISIBLE, 150L)
            }
            delay(150)
            binding.cropEditView.setCropEnabled(false, true)
        } else {
            // Animated exit from crop mode: waits 480 ms after the animated setCropEnabled call
            // before loading the display bitmap.
            binding.cropEditView.setCropEnabled(true, true)

            delay(480)

            val bitmap = itemViewModel.fetchDisplayState()
            setPreviewBitmap(bitmap, false)
            isFinalShown = true
            refreshFinalImageWatcher()

            with(binding) {
                // The photo zoom matrix is reset to identity before the photo fades in over 200
                // ms. The editor is hidden only after that delay.
                photoView.setSuppMatrix(Matrix())
                photoView.animateVisibility(View.VISIBLE, 200L)
            }

            delay(200)

            binding.cropEditView.isInvisible = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flag is cleared first so refreshFinalImageWatcher takes its stop branch and cancels
        // both the crop job and the watcher.
        isViewCreated = false
        refreshFinalImageWatcher()
        itemViewModel.imageLoadJob?.cancel()
        itemViewModel.imageLoadJob = null
        itemViewModel.cropJob?.cancel()
        itemViewModel.cropJob = null
        // Blocks the load subscription until onResume sets canLoadImages back to true.
        itemViewModel.invalidate { copy(canLoadImages = false) }
        currentBitmap = null
    }

    /**
     * Calling this repeatedly is harmless: it returns early when the watcher's running state
     * already matches isViewCreated && isFinalShown.
     */
    fun refreshFinalImageWatcher() {
        val cropModeJobNeeded = isViewCreated && isFinalShown
        if ((finalImageJob != null) == cropModeJobNeeded) {
            return
        }

        if (cropModeJobNeeded) {
            // Any earlier final-image generation is cancelled before a new one is launched in the
            // view model scope.
            itemViewModel.cropJob?.cancel()
            itemViewModel.cropJob = itemViewModel.viewModelScope.launch {
                itemViewModel.generateFinalImage()
            }

            finalImageJob = itemViewModel.onEach(WorkbenchItemState::finalImageAsync) {
                if (it is AsyncOk) {
                    // Every successful final image cross-fades over the current preview.
                    setPreviewBitmap(it.value, true)
                }
            }
        } else {
            itemViewModel.cropJob?.cancel()
            itemViewModel.cropJob = null

            finalImageJob?.cancel()
            finalImageJob = null
        }
    }

    fun setPreviewBitmap(bitmap: Bitmap?, animate: Boolean) {
        // Identity comparison, so an equal but distinct bitmap is still redrawn.
        if (currentBitmap === bitmap) {
            return
        }

        if (bitmap == null) {
            with(binding) {
                photoView.setImageBitmap(null)
            }
            currentBitmap = null
            return
        }

        // A cross-fade needs an outgoing bitmap, so the first preview is set directly even when
        // animate is true.
        if (animate && currentBitmap != null) {
            val drawables = arrayOf(
                BitmapDrawable(resources, currentBitmap),
                BitmapDrawable(resources, bitmap)
            )
            // The two-layer TransitionDrawable fades the old bitmap into the new one over 150 ms,
            // while the current zoom matrix is kept.
            val drawable = TransitionDrawable(drawables)
            with(binding) {
                photoView.setImageDrawableWithKeepingSuppMatrix(drawable)
            }
            drawable.startTransition(150)
        } else {
            val drawable = BitmapDrawable(resources, bitmap)
            with(binding) {
                photoView.setImageDrawableWithKeepingSuppMatrix(drawable)
            }
        }

        // Recorded only after display, so the next call can detect a repeat and fade from this
        // bitmap.
        currentBitmap = bitmap
    }

    override fun onPause() {
        super.onPause()
        itemViewModel.isResumed = false
    }

    override fun onResume() {
        super.onResume()
        itemViewModel.isResumed = true
        // Setting canLoadImages to true fires the load subscription in onViewCreated whenever the
        // fragment resumes.
        itemViewModel.invalidate { copy(canLoadImages = true) }
    }

    companion object
}

/*
 * Shows a preview tile for one workbench item, loading a bitmap for it and updating that bitmap as
 * the item changes. setItem starts a job on the main-thread scope that picks a first image, then
 * starts child collectors that reload on crop or post-processing changes and animate rotation
 * changes. Every image request goes through runSetImageHandleJob, which keeps at most one request
 * running and tracks the handle on screen, releasing it once replaced. Detaching cancels the jobs
 * and releases the handle; attaching again rebinds the same item from scratch.
 */
package app.ui.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.PhotoPreviewBinding
import app.image.Rotation
import app.image2.CachedImageLoader
import app.workbench.WorkbenchImageHandle
import app.workbench.WorkbenchItem
import app.workbench2.WorkbenchItemImageUseCase
import app.workbench2.WorkbenchSmallCroppedImageCoroutine
import app.ui.layoutInflater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Built only in code with a Context, so the inflation constructor is absent; collaborators come
 * from Koin by injection.
 */
@SuppressLint("ViewConstructor")
class WorkbenchPagingItemView(context: Context) :
    FrameLayout(context),
    KoinComponent {

    companion object Defaults {
        /**
         * Half the screen width in pixels, used as the requested image size; on a 1080 px wide
         * screen that is 540, which runSetImageHandle clamps to 512.
         */
        private val index by lazy { Resources.getSystem().displayMetrics.widthPixels / 2 }
    }

    var onClick: View.OnClickListener? = null
    var onDeleteClick: View.OnClickListener? = null

    fun setIndex(index: Int) {
        binding.titleText.text = index.toString()
    }

    fun setIsSelected(isSelected: Boolean) {
        this.isActivated = isSelected
        binding.iconImage.isVisible = isSelected
    }

    private var item: WorkbenchItem? = null
    private var itemJob: Job? = null
    private var itemState: Rotation? = null

    /**
     * Rebinding the equal item is a no-op; any other value cancels the previous item's jobs and
     * pending image request first, so stale loads cannot draw over the new item.
     */
    fun setItem(value: WorkbenchItem?) {
        if (item == value) return

        itemJob?.cancel()
        itemJob = null
        imageJob?.cancel()
        item = value

        binding.progressBar.isVisible = true

        value?.let { item ->
            itemState = item.rotation.value
            // Applies the current rotation without animation and records it in itemState, so the
            // rotation collector below does not animate it a second time.
            binding.photoView.rotateTo(item.rotation.value.degrees.toFloat(), false)

            itemJob = scope.launch {
                // Load the full-size image first; fall back to a small cropped image.
                val thumbnail = workbenchItemImageUseCase
                    .processItem(item, flag1 = true)
                    .invoke()
                if (thumbnail != null) {
                    binding.progressBar.isVisible = false
                    runSetImageHandleJob(thumbnail, size = index.toInt())
                } else {
                    // When no first image is ready, a small cropped image is built on the use
                    // case's dispatcher, shown at once, then replaced by a processed image after
                    // one second.
                    val smallCroppedImageJob = withContext(workbenchItemImageUseCase.dispatcher) {
                        WorkbenchSmallCroppedImageCoroutine(workbenchItemImageUseCase, item)()
                    }
                    val savedHandle = smallCroppedImageJob.invoke()
                    if (savedHandle != null) {
                        binding.progressBar.isVisible = false
                        // The requested 48 is raised to 50 by the clamp in runSetImageHandle.
                        runSetImageHandleJob(savedHandle, size = 48)
                    }
                    delay(1000L)
                    val fallbackImage = workbenchItemImageUseCase.processItem(item).invoke()
                    binding.progressBar.isVisible = false
                    runSetImageHandleJob(fallbackImage, size = index.toInt())
                }

                // Reload the image when the crop points or post-processing change.
                launch {
                    // Both flows are mapped to Unit so any change of either is the same signal;
                    // debounce collapses bursts within one second into one reload, and
                    // collectLatest cancels a reload still running when a newer one arrives.
                    merge(
                        item.cropPoints.filterNotNull().map { },
                        item.postProcessingAttr.filterNotNull().map { }
                    )
                        .debounce(1000L)
                        .collectLatest {
                            val finalHandle = workbenchItemImageUseCase.processItem(item).invoke()
                            runSetImageHandleJob(finalHandle, size = index.toInt())
                        }
                }

                // Monitor rotation changes.
                launch {
                    item.rotation.filterNotNull().collectLatest { rotation ->
                        if (itemState != rotation) {
                            itemState = rotation
                            binding.photoView.rotateTo(rotation.degrees.toFloat(), true)
                        }
                    }
                }
            }
        }
    }

    private val cachedImageLoader by inject<CachedImageLoader>()
    private val workbenchItemImageUseCase by inject<WorkbenchItemImageUseCase>()

    /**
     * Declared before the init block, so it is inflated and attached to this view before the click
     * listeners are set.
     */
    private val binding = PhotoPreviewBinding.inflate(layoutInflater, this, true)

    private var currentImageHandle: WorkbenchImageHandle? = null
    var imageJob: Job? = null
    private var bitmap: Bitmap? = null
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings; all view updates run on
     * the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    init {
        binding.photoView.setZoomable(false)
        binding.root.setOnClickListener { onClick?.onClick(it) }
        binding.iconImage.setOnClickListener { onDeleteClick?.onClick(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts loading and collectors for the bound item after the view was detached.
        val value = item
        // itemJob is null only after a detach or before any bind; clearing item defeats the
        // equality guard in setItem so loading restarts.
        if (itemJob == null && value != null) {
            item = null
            setItem(value)
        }
    }

    override fun onDetachedFromWindow() {
        itemJob?.cancel()
        itemJob = null
        imageJob?.cancel()
        currentImageHandle?.release()
        currentImageHandle = null
        super.onDetachedFromWindow()
    }

    private suspend fun runSetImageHandle(handle: WorkbenchImageHandle?, size: Int) {
        // Requesting the handle already on screen does nothing, so it is neither reloaded nor
        // released.
        if (currentImageHandle == handle) return
        val currentItem = item
        // A missing item or handle clears the image and releases the held handle.
        if (currentItem == null || handle == null) {
            setImageBitmap(null, true)
            currentImageHandle?.release()
            currentImageHandle = null
            return
        }
        // Size is clamped to 50..512 pixels before loading.
        val coercedSize = size.coerceIn(50, 512)
        // Decoding runs on the Default dispatcher; the result is set back on the main thread.
        val bitmap = withContext(Dispatchers.Default) {
            cachedImageLoader.load(currentItem, handle, coercedSize)
        }
        setImageBitmap(bitmap, true)
        // The old handle is released only after the new bitmap is shown.
        currentImageHandle?.release()
        currentImageHandle = handle
    }

    private fun runSetImageHandleJob(handle: WorkbenchImageHandle?, size: Int) {
        imageJob?.cancel()
        imageJob = scope.launch {
            runSetImageHandle(handle, size)
        }.apply {
            // A request that ends without storing its handle releases it.
            invokeOnCompletion { cause ->
                if (cause != null && handle != currentImageHandle) handle?.release()
            }
        }
    }

    /**
     * With animate, old and new bitmaps (transparent when absent) are cross-faded over 100 ms
     * through a TransitionDrawable; otherwise the new drawable is set directly.
     */
    fun setImageBitmap(newBitmap: Bitmap?, animate: Boolean) {
        val oldBitmap = bitmap
        bitmap = newBitmap
        if (animate) {
            val bitmapDrawables: Array<Drawable> = arrayOf(
                if (oldBitmap != null) BitmapDrawable(resources, oldBitmap)
                else ColorDrawable(Color.TRANSPARENT),
                newBitmap?.let { BitmapDrawable(resources, it) } ?: ColorDrawable(Color.TRANSPARENT)
            )
            val transitionDrawable = TransitionDrawable(bitmapDrawables)
            binding.photoView.setImageDrawableWithKeepingSuppMatrix(transitionDrawable)
            transitionDrawable.startTransition(100)
        } else {
            val bitmapDrawable: Drawable =
                (newBitmap?.let { BitmapDrawable(resources, it) } ?: ColorDrawable(Color.TRANSPARENT))
            binding.photoView.setImageDrawableWithKeepingSuppMatrix(bitmapDrawable)
        }
    }
}

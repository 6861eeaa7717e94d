/*
 * Holds one workbench item's editing state in Mavericks state, copying the item's crop points,
 * post-processing attributes, rotation and signature objects from its flows into state as they
 * change. It loads two bitmaps: the original image, cached in state and guarded by bitmapMutex,
 * and the processed final image, guarded by stateMutex and skipped when its cache key still
 * matches the current settings. The companion factory builds the first state from the stored item,
 * falling back to defaults when the workbench or item is not found.
 */
package com.dranovel.docscanner.ui.workbench

import android.graphics.Bitmap
import app.async2.AsyncEmpty
import app.async2.AsyncErr
import app.workbench4.RefreshFinalImageJob
import app.async2.AsyncOk
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.DocScannerApp
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.scanner.CropPoints
import app.image.Rotation
import app.image.UriLoader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.android.ext.android.inject
import app.workbench.WorkbenchImageHandle
import app.workbench.WorkbenchItem
import app.workbench4.WorkbenchItemState
import app.workbench2.GetWorkbenchUseCase
import app.workbench2.WorkbenchItemImageUseCase

class WorkbenchItemViewModel(
    initialState: WorkbenchItemState,
    internal val workbenchItem: WorkbenchItem?,
    private val imageLoader: UriLoader,
    private val workbenchItemImageUseCase: WorkbenchItemImageUseCase,
) : MavericksViewModel<WorkbenchItemState>(initialState) {

    /**
     * Cancelled and replaced by each saveItemImage call, so only the latest save load keeps
     * running.
     */
    private var saveJob: Job? = null
    var cropJob: Job? = null
    var imageLoadJob: Job? = null
    var isResumed: Boolean = false

    /**
     * Serializes loadBitmap so a second caller waits and then finds the cached AsyncOk instead of
     * loading the original again.
     */
    private val bitmapMutex = Mutex()
    /**
     * Serializes loadItemImage so the cache-key check and the final state update of one run cannot
     * interleave with another run.
     */
    private val stateMutex = Mutex()

    // Adds an extra wait before the final image is loaded when no preliminary image exists.
    var applyExtraDelay: Boolean = true

    /**
     * Each flow is collected in its own child coroutine because collect suspends while the flow is
     * active, so a single sequential block would never reach the later flows. Nothing is collected
     * when workbenchItem is null.
     */
    init {
        workbenchItem?.let { library ->
            viewModelScope.launch {
                launch {
                    library.postProcessingAttr.collect {
                        setState { copy(postProcessingAttr = it) }
                    }
                }
                launch {
                    library.cropPoints.collect {
                        setState { copy(cropPoints = it) }
                    }
                }
                launch {
                    library.rotation.collect {
                        setState { copy(rotation = it) }
                    }
                }
                launch {
                    library.signatureObjects.collect {
                        setState { copy(signatureObjects = it) }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        saveJob?.cancel()
        saveJob = null
        cropJob?.cancel()
        cropJob = null
    }

    /**
     * The load runs in viewModelScope rather than the caller's scope, so a newer save or clearing
     * the view model cancels it. In that case result stays null.
     */
    suspend fun saveItemImage(): Bitmap? {
        var result: Bitmap? = null
        saveJob?.cancel()
        val job = viewModelScope.launch {
            result = loadBitmap()
        }
        saveJob = job
        job.join()
        return result
    }

    /**
     * Returns the cached original when the state holds AsyncOk. Otherwise, including after an
     * earlier AsyncErr, it marks the image empty, loads it again and stores AsyncOk or
     * AsyncErr(Unit).
     */
    suspend fun loadBitmap(): Bitmap? = bitmapMutex.withLock {
        val wbItem = workbenchItem ?: return null
        val result = awaitState().run { originalImageAsync }

        if (result is AsyncOk) {
            return result.value
        } else {
            setState { copy(originalImageAsync = AsyncEmpty) }

            // Size limit passed to the loader, for example 1024 on a low-memory device and 2048
            // otherwise.
            val maxDim = if (DocScannerApp.lowMemoryDevice) 1024 else 2048
            val bitmap = imageLoader.loadBitmap(wbItem.originalImageUri, maxDim).invoke()

            setState { copy(originalImageAsync = if (bitmap != null) AsyncOk(bitmap) else AsyncErr(Unit)) }
            return bitmap
        }
    }

    suspend fun loadItemImage(): Unit = stateMutex.withLock {
        val wbItem = workbenchItem ?: return

        var provisionalImageHandle: WorkbenchImageHandle? = null

        val initialState = awaitState()
        // Rotation is not part of the key, so changing only the rotation does not reprocess the
        // final image.
        val cacheKey = Triple(
            initialState.cropPoints,
            initialState.postProcessingAttr,
            initialState.signatureObjects
        )

        // The final image already matches the current settings.
        if (initialState.finalImageCacheKey == cacheKey) return

        // The first request passes flag1 = true. If it returns null, a second request is made
        // without that flag after the delay.
        try {
            // Obtain a preliminary image.
            provisionalImageHandle = workbenchItemImageUseCase.processItem(
                wbItem,
                cropPoints = cacheKey.first,
                postProcessingAttr = cacheKey.second,
                flag1 = true
            ).invoke()
            if (provisionalImageHandle == null) {
                // No preliminary image: draw a placeholder, wait, then load the final image.
                setState { copy(finalImageAsync = AsyncEmpty) }
                // Waits 100 ms, or 400 ms in total when applyExtraDelay is true (100 + 300).
                delay(DRAW_PSEUDO_PRELIM_IMAGE_DELAY_MS)
                if (applyExtraDelay)
                    delay(DRAW_PSEUDO_PRELIM_IMAGE_EXTRA_DELAY_MS_IN_FOREGROUND)

                provisionalImageHandle = workbenchItemImageUseCase.processItem(
                    wbItem,
                    cropPoints = cacheKey.first,
                    postProcessingAttr = cacheKey.second,
                ).invoke()
            }

            // When both requests return null, the error is stored without the cache key, so the
            // next call tries again.
            val finalImageHandle = provisionalImageHandle ?: run {
                setState { copy(finalImageAsync = AsyncErr(Unit)) }
                return
            }

            // Load the bitmap at the end.
            val bitmap = finalImageHandle.use {
                imageLoader.loadBitmap(it.uri, 2048).invoke()
            }
            // The key is stored even when decoding returned null. A failed decode is therefore not
            // retried until the crop points, attributes or signatures change.
            setState { copy(finalImageCacheKey = cacheKey, finalImageAsync = if (bitmap != null) AsyncOk(bitmap) else AsyncErr(Unit)) }
        } catch (e: CancellationException) {
            // Release the image handle on cancellation.
            provisionalImageHandle?.release()
            // Rethrows after releasing the handle so cancellation still propagates. Other
            // exceptions are not caught here.
            throw e
        }
    }

    fun setCropMode(isCropMode: Boolean) {
        setState { copy(isCropMode = isCropMode) }
    }

    // Lets the item fragment update the state.
    fun invalidate(reducer: WorkbenchItemState.() -> WorkbenchItemState) {
        setState(reducer)
    }

    /** The final image for the item's current crop and filter. */
    suspend fun fetchDisplayState(): Bitmap? {
        // Runs or skips the final-image load, then reads the result from the state that follows
        // it.
        loadItemImage()
        return awaitState().finalImageAsync()
    }

    /** Keeps the final image in step with the crop points, filter and signatures. */
    suspend fun generateFinalImage() = RefreshFinalImageJob(this).invoke(viewModelScope)

    suspend fun refreshFinalImage() = loadItemImage()

    companion object : MavericksViewModelFactory<WorkbenchItemViewModel, WorkbenchItemState> {
        private const val DRAW_PSEUDO_PRELIM_IMAGE_DELAY_MS = 100L
        private const val DRAW_PSEUDO_PRELIM_IMAGE_EXTRA_DELAY_MS_IN_FOREGROUND = 300L

        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: WorkbenchItemState
        ): WorkbenchItemViewModel {
            val activity = viewModelContext.activity
            // The cast throws if the fragment was opened with a different arguments type.
            val arguments = viewModelContext.args as WorkbenchItemFragment.Arguments
            // These are lazy delegates, resolved on first use when the workbench is looked up
            // below.
            val imageLoader: UriLoader by activity.inject()
            val getWorkbenchUseCase: GetWorkbenchUseCase by activity.inject()
            val workbenchItemImageUseCase: WorkbenchItemImageUseCase by activity.inject()

            val workbench = getWorkbenchUseCase.getWorkbench(arguments.workbenchId)
            val item = workbench?.findItem(arguments.itemId)

            // Missing values fall back to defaults. A null item is still passed to the view model,
            // so its image loads return at once.
            val rotation = item?.rotation?.value ?: Rotation.R0
            val cropPoints = item?.cropPoints?.value ?: CropPoints.default
            val postProcessingAttr = item?.postProcessingAttr?.value ?: PostProcessingAttr.DEFAULT
            val signatureObjects = item?.signatureObjects?.value ?: emptyList()

            val newState = state.copy(
                rotation = rotation,
                cropPoints = cropPoints,
                postProcessingAttr = postProcessingAttr,
                signatureObjects = signatureObjects
            )
            return WorkbenchItemViewModel(newState, item, imageLoader, workbenchItemImageUseCase)
        }
    }
}

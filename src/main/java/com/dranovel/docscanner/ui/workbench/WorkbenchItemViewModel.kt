package com.dranovel.docscanner.ui.workbench

import android.graphics.Bitmap
import async.AsyncFail
import async.AsyncLoading
import app.async2.AsyncOk
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.DocScannerApp
import com.dranovel.docscanner.domain.document.PostProcessingAttr
import com.dranovel.docscanner.domain.scanner.CropPoints
import flowutil.collectFlow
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
import workbench.WorkbenchItem
import app.workbench4.WorkbenchItemState
import app.workbench2.GetWorkbenchUseCase
import app.workbench2.WorkbenchItemImageUseCase

class WorkbenchItemViewModel(
    initialState: WorkbenchItemState,
    private val workbenchItem: WorkbenchItem?,
    private val imageLoader: UriLoader,
    private val workbenchItemImageUseCase: WorkbenchItemImageUseCase,
) : MavericksViewModel<WorkbenchItemState>(initialState) {

    private var saveJob: Job? = null
    private var cropJob: Job? = null

    private val bitmapMutex = Mutex()
    private val stateMutex = Mutex()

    // Adds an extra wait before the final image is loaded when no preliminary image exists.
    var applyExtraDelay: Boolean = true

    init {
        workbenchItem?.let { library ->
            viewModelScope.launch {
                // Each flow is collected in its own child coroutine so one collector that never
                // completes does not hold up the others.
                launch {
                    collectFlow(library.postProcessingAttr) {
                        setState { copy(postProcessingAttr = it) }
                    }
                }
                launch {
                    collectFlow(library.cropPoints) {
                        setState { copy(cropPoints = it) }
                    }
                }
                launch {
                    collectFlow(library.rotation) {
                        setState { copy(rotation = it) }
                    }
                }
                launch {
                    collectFlow(library.signatureObjects) {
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

    suspend fun saveItemImage(): Bitmap? {
        var result: Bitmap? = null
        saveJob?.cancel()
        // Launched in viewModelScope so the load can be cancelled by the next save or by
        // onCleared; if cancelled, null is returned.
        val job = viewModelScope.launch {
            result = loadBitmap()
        }
        saveJob = job
        job.join()
        return result
    }

    /**
     * bitmapMutex keeps concurrent callers from decoding twice; the second one finds AsyncOk and
     * returns the stored bitmap.
     */
    suspend fun loadBitmap(): Bitmap? = bitmapMutex.withLock {
        val wbItem = workbenchItem ?: return null
        val result = awaitState().run { originalImageAsync }

        if (result is AsyncOk) {
            return result.value
        } else {
            setState { copy(originalImageAsync = AsyncLoading()) }

            // Low-memory devices cap the longer side at 1024 px instead of 2048, a quarter of the
            // pixels at most.
            val maxDim = if (DocScannerApp.lowMemoryDevice) 1024 else 2048
            val bitmap = imageLoader.loadBitmap(wbItem.originalImageUri, maxDim).invoke()

            setState { copy(originalImageAsync = AsyncOk(bitmap)) }
            return bitmap
        }
    }

    /**
     * Runs under stateMutex so overlapping calls go one at a time; a later call finds the cache
     * key the earlier one stored and returns early if settings are unchanged.
     */
    suspend fun loadItemImage(): Unit = stateMutex.withLock {
        val wbItem = workbenchItem ?: return

        var provisionalImageHandle: WorkbenchImageHandle? = null

        val initialState = awaitState()
        // Rotation is not part of the key, so a rotation change alone never triggers reprocessing.
        val cacheKey = Triple(
            initialState.cropPoints,
            initialState.postProcessingAttr,
            initialState.signatureObjects
        )

        // The final image already matches the current settings.
        if (initialState.finalImageCacheKey == cacheKey) return

        try {
            // Obtain a preliminary image.
            provisionalImageHandle = workbenchItemImageUseCase.processItem(
                wbItem,
                cropPoints = cacheKey.first,
                postProcessingAttr = cacheKey.second,
                signatureObjects = cacheKey.third,
                preliminaryImage = true
            ).invoke()
            // A null preliminary handle means the slow path: show loading for at least 100 ms, or
            // 400 ms when applyExtraDelay is set, before the full processing that also updates the
            // cache.
            if (provisionalImageHandle == null) {
                // No preliminary image: draw a placeholder, wait, then load the final image.
                setState { copy(finalImageAsync = AsyncLoading()) }
                delay(DRAW_PSEUDO_PRELIM_IMAGE_DELAY_MS)
                if (applyExtraDelay)
                    delay(DRAW_PSEUDO_PRELIM_IMAGE_EXTRA_DELAY_MS_IN_FOREGROUND)

                provisionalImageHandle = workbenchItemImageUseCase.processItem(
                    wbItem,
                    cropPoints = cacheKey.first,
                    postProcessingAttr = cacheKey.second,
                    signatureObjects = cacheKey.third,
                    updateCache = true
                ).invoke()
            }

            val finalImageHandle = provisionalImageHandle ?: run {
                setState { copy(finalImageAsync = AsyncFail(Unit)) }
                return
            }

            // Load the bitmap at the end.
            val bitmap = finalImageHandle.use {
                imageLoader.loadBitmap(it.uri, 2048).invoke()
            }
            setState { copy(finalImageCacheKey = cacheKey, finalImageAsync = AsyncOk(bitmap)) }
        } catch (e: CancellationException) {
            // Release the image handle on cancellation.
            provisionalImageHandle?.release()
            // Rethrown so cancellation still reaches the caller after the handle is released.
            throw e
        }
    }

    companion object : MavericksViewModelFactory<WorkbenchItemViewModel, WorkbenchItemState> {
        private const val DRAW_PSEUDO_PRELIM_IMAGE_DELAY_MS = 100L
        private const val DRAW_PSEUDO_PRELIM_IMAGE_EXTRA_DELAY_MS_IN_FOREGROUND = 300L

        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: WorkbenchItemState
        ): WorkbenchItemViewModel {
            val activity = viewModelContext.activity
            // The fragment arguments must be WorkbenchItemFragment.Arguments, otherwise the cast
            // throws.
            val arguments = viewModelContext.args as WorkbenchItemFragment.Arguments
            val imageLoader: UriLoader by activity.inject()
            val getWorkbenchUseCase: GetWorkbenchUseCase by activity.inject()
            val workbenchItemImageUseCase: WorkbenchItemImageUseCase by activity.inject()

            val workbench = getWorkbenchUseCase.getWorkbench(arguments.workbenchId)
            val item = workbench?.findItem(arguments.itemId)

            // Seeds the state from the item's current values, falling back to defaults when the
            // workbench or item is not found; a null item leaves the view model idle.
            val rotation = item?.rotation?.value ?: Rotation.R0
            val cropPoints = item?.cropPoints?.value ?: CropPoints.defaultPoints()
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

package com.dranovel.docscanner.ui.camera

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import app.async2.ResultErr
import camerastate.CameraViewState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.domain.scanner.CropPoints
import app.document.ui.ImageProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import app.util4.ResourceId
import app.util4.ResourceRefR
import scanner.ScannerHandle
import scanner.ScannerManager
import app.workbench2.AddItemToWorkbenchUseCase
import app.workbench2.DiscardWorkbenchUseCase
import app.workbench2.GetWorkbenchUseCase
import app.workbench2.WorkbenchItemImageUseCase
import app.workbench2.WorkbenchWelviDor
import app.workbench.Workbench

class CameraViewModel(
    initialState: CameraViewState,
    scannerHandle: ScannerHandle,
    val workbenchItem: Workbench?,
    val workbenchId: Long?,
    private val addItemToWorkbenchUseCase: AddItemToWorkbenchUseCase,
    private val updateWorkbenchItemOriginalImageUseCase: WorkbenchWelviDor,
    private val workbenchItemImageUseCase: WorkbenchItemImageUseCase,
    private val deleteWorkbenchUseCase: DiscardWorkbenchUseCase,
    private val prefs: CameraPrefs,
    private val imageProcessor: ImageProcessor
) : MavericksViewModel<CameraViewState>(initialState) {
    /**
     * Shadows the constructor parameter with a nullable field so onCleared can release the handle
     * and drop the reference.
     */
    private var scannerHandle: ScannerHandle? = scannerHandle

    sealed class ViewEffect {
        object Dismiss : ViewEffect()
        object Finish : ViewEffect()
        class PageCaptured(
            val pageIndex: Int,
            val bitmap: Bitmap?,
            val orientation: Int,
            val cropPoints: CropPoints
        ) : ViewEffect()

        class SelectPage(val id: Long) : ViewEffect()
        class ShowError(val workbench: ResourceId) : ViewEffect()
    }

    /**
     * With BUFFERED capacity, send suspends once the buffer is full, while trySend returns a
     * failure and the effect is dropped.
     */
    val workbenchChannel = Channel<ViewEffect>(Channel.Factory.BUFFERED)

    /**
     * Album mode skips this, so imageCount there stays at the value set in create. collectLatest
     * runs until viewModelScope is cancelled.
     */
    init {
        // Keep the page count in sync with the workbench items when not adding to an existing album
        if (workbenchItem != null && !hasWorkbenchId()) {
            viewModelScope.launch {
                workbenchItem.itemsState.collectLatest {
                    setState {
                        copy(imageCount = it.size)
                    }
                }
            }
        }
    }

    /**
     * Evaluated once, on first read; if that read comes after onCleared has nulled the handle,
     * checkNotNull throws IllegalStateException.
     */
    private val scannerLazy = lazy {
        checkNotNull(this.scannerHandle)
    }

    override fun onCleared() {
        super.onCleared()
        // Nulling after release means a later onCleared or lazy read never reaches the released
        // handle through this field.
        scannerHandle?.release()
        scannerHandle = null
    }

    /**
     * Returns null when there is no workbench or no item with this id.
     */
    suspend fun getPageImage(id: Long): Bitmap? {
        val workbench = workbenchItem ?: return null
        val item = workbench.findItem(id) ?: return null
        return workbenchItemImageUseCase.getSmallCroppedImage(item).invoke()
    }

    fun hasWorkbenchId() = workbenchId != null

    suspend fun processCapturedBitmap(
        workbench: Workbench,
        scannerHandle: ScannerHandle,
        bitmap: Bitmap,
        orientation: Int
    ) {
        // persist bitmap to workbench
        val result = addItemToWorkbenchUseCase.addItemFromBitmap(
            workbench,
            scannerHandle,
            bitmap
        )
        // isTakingPicture is reset before the error is sent so the camera can be used again.
        // ResourceRefR stands in when the error carries no resource.
        if (result is ResultErr) {
            setState {
                copy(isTakingPicture = false)
            }
            workbenchChannel.send(ViewEffect.ShowError(result.error ?: ResourceRefR))
            return
        }
        val item = result()!!

        // display cropped portion to the screen
        val croppedBitmap = imageProcessor.cropBitmap(bitmap, item.autoCropPoints)
        // The capture flag is cleared only after cropping, so it stays set for the whole capture.
        setState {
            copy(isTakingPicture = false)
        }
        // The page index is read only after the add has completed.
        workbenchChannel.send(
            ViewEffect.PageCaptured(
                workbench.itemCount(),
                croppedBitmap,
                orientation,
                item.autoCropPoints
            )
        )
    }

    suspend fun processCapturedBitmapForAlbum(
        workbench: Workbench,
        albumId: Long,
        scannerHandle: ScannerHandle,
        bitmap: Bitmap
    ) {
        // persist bitmap to workbench
        val result = updateWorkbenchItemOriginalImageUseCase.addScannedImage(
            workbench,
            albumId,
            scannerHandle,
            bitmap
        )
        if (result is ResultErr) {
            setState {
                copy(isTakingPicture = false)
            }
            workbenchChannel.send(ViewEffect.ShowError(result.error ?: ResourceRefR))
            return
        }
        val item = result()!!

        workbenchChannel.send(
            ViewEffect.SelectPage(item.id)
        )
    }

    class FinishTakePictureJob(
        private val viewModel: CameraViewModel,
        private val jpegBytes: ByteArray,
        private val zoomLevel: Float?,
        private val scannerHandle: ScannerHandle,
        private val orientation: Int
    ) {
        private val workbenchItem get() = viewModel.workbenchItem

        suspend fun run() {
            // Decoding and zooming the JPEG run on Dispatchers.Default. A null bitmap ends the job
            // with an error instead of a capture.
            val bitmap = withContext(Dispatchers.Default) {
                jpegBytes.makeBitmap(zoomLevel)
            } ?: run {
                viewModel.setState {
                    copy(isTakingPicture = false)
                }
                // trySend is used here, so the error effect is lost if the buffer is full.
                viewModel.workbenchChannel.trySend(ViewEffect.ShowError(ResourceRefR))
                return
            }

            // The second null check lets workbenchId be smart-cast to Long. Album mode is chosen
            // whenever the ViewModel was created with an item id.
            if (viewModel.hasWorkbenchId() && viewModel.workbenchId != null) {
                viewModel.processCapturedBitmapForAlbum(
                    workbenchItem!!,
                    viewModel.workbenchId,
                    scannerHandle,
                    bitmap
                )
            } else {
                viewModel.processCapturedBitmap(
                    workbenchItem!!,
                    scannerHandle,
                    bitmap,
                    orientation
                )
            }
        }
    }

    companion object : MavericksViewModelFactory<CameraViewModel, CameraViewState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: CameraViewState
        ): CameraViewModel {
            val app = viewModelContext.activity
            val args = viewModelContext.args<CameraFragment.Arguments>()
            val prefs: CameraPrefs by app.inject()
            val scannerManager: ScannerManager by app.inject()
            val getWorkbenchUseCase: GetWorkbenchUseCase by app.inject()
            val workbenchItemAddUseCase: AddItemToWorkbenchUseCase by app.inject()
            val updateWorkbenchItemOriginalImageUseCase: WorkbenchWelviDor by app.inject()
            val workbenchItemImageUseCase: WorkbenchItemImageUseCase by app.inject()
            val deleteWorkbenchUseCase: DiscardWorkbenchUseCase by app.inject()
            val imageProcessor: ImageProcessor by app.inject()

            val workbenchItem = getWorkbenchUseCase.getWorkbench(workbenchId = args.workbenchUid)
            // Taken once at creation. lastItemId is the first page's id; with no workbench the
            // count is 0 and lastItemId is null.
            val pages = workbenchItem?.itemsState?.value
            // Camera permission and the scan engine setting are read once here; later changes do
            // not update this ViewModel.
            return CameraViewModel(
                state.copy(
                    hasCameraPermission = ContextCompat.checkSelfPermission(
                        app,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED,
                    useGrid = prefs.useGridPref,
                    lastItemId = pages?.let { it.firstOrNull()?.id },
                    imageCount = pages?.size ?: 0
                ),
                scannerManager.createHandle(
                    scannerManager.appSettings.scanEngineSetting.value.currentValue
                ),
                workbenchItem,
                args.itemId,
                workbenchItemAddUseCase,
                updateWorkbenchItemOriginalImageUseCase,
                workbenchItemImageUseCase,
                deleteWorkbenchUseCase,
                prefs,
                imageProcessor
            )
        }
    }
}

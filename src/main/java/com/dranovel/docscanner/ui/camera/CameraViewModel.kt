/*
 * Runs the document camera screen: it takes the camera's JPEG bytes, turns them into a bitmap off
 * the main thread and stores it in a workbench, either as a new page or as a retake of one page.
 * CameraViewModel holds the screen state, while FinishTakePictureJob does the decode and then
 * calls back into processCapturedBitmap or processCapturedBitmapForAlbum. Those two methods
 * persist the bitmap through the injected use cases, clear isTakingPicture on the error path and
 * on the new-page path, and report the outcome as a ViewEffect on workbenchChannel. The companion
 * factory resolves all dependencies through Koin and builds the first state from the loaded
 * workbench.
 */
package com.dranovel.docscanner.ui.camera

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import app.async2.ResultErr
import app.camera.CameraState
import app.camera.SetCameraPermissionState
import app.camera.makeBitmap
import app.document.ui.cropImage
import app.workbench.WorkbenchImageHandle
import kotlinx.coroutines.flow.receiveAsFlow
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

/**
 * The factory passes the argument's retakeItemId as workbenchId, so a non-null workbenchId
 * switches captures to the replace path.
 */
class CameraViewModel(
    initialState: CameraState,
    scannerHandle: ScannerHandle,
    val workbenchItem: Workbench?,
    val workbenchId: Long?,
    private val addItemToWorkbenchUseCase: AddItemToWorkbenchUseCase,
    private val updateWorkbenchItemOriginalImageUseCase: WorkbenchWelviDor,
    private val workbenchItemImageUseCase: WorkbenchItemImageUseCase,
    internal val deleteWorkbenchUseCase: DiscardWorkbenchUseCase,
    private val prefs: CameraPrefs,
    private val imageProcessor: ImageProcessor
) : MavericksViewModel<CameraState>(initialState) {
    /**
     * The constructor owns this handle; onCleared releases it and sets it to null, after which
     * onPictureResult rejects every new picture.
     */
    var scannerHandle: ScannerHandle? = scannerHandle
        private set

    val workbench get() = workbenchItem

    /**
     * One-shot events for the fragment, kept apart from CameraState so they are handled once
     * instead of replayed with the state.
     */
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
     * BUFFERED lets the non-suspending trySend calls in dismiss and the decode-failure path
     * enqueue events without waiting for the collector.
     */
    val workbenchChannel = Channel<ViewEffect>(Channel.Factory.BUFFERED)

    /**
     * Because the flow comes from receiveAsFlow, each event reaches only one collector, even if
     * several collect at once.
     */
    val pictureEvents get() = workbenchChannel.receiveAsFlow()

    init {
        // Keep the page count in sync with the workbench items when not adding to an existing album
        if (workbenchItem != null && !hasWorkbenchId()) {
            // collectLatest re-runs on each new item list, so imageCount follows adds and deletes
            // for as long as viewModelScope lives.
            viewModelScope.launch {
                workbenchItem.itemsState.collectLatest {
                    setState {
                        copy(imageCount = it.size)
                    }
                }
            }
        }
    }

    private val scannerLazy = lazy {
        checkNotNull(this.scannerHandle)
    }

    /**
     * The handle is released after super.onCleared, and by then viewModelScope is cancelled, so no
     * running capture job keeps using it.
     */
    override fun onCleared() {
        super.onCleared()
        scannerHandle?.release()
        scannerHandle = null
    }

    /**
     * Returns null when there is no workbench or no item with this id; otherwise it invokes the
     * handle loader that processItem returns.
     */
    suspend fun getPageImage(id: Long): WorkbenchImageHandle? {
        val workbench = workbenchItem ?: return null
        val item = workbench.findItem(id) ?: return null
        return workbenchItemImageUseCase.processItem(item).invoke()
    }

    fun hasWorkbenchId() = workbenchId != null

    /** Retaking one page: the new picture replaces that item. */
    fun isRetakeMode() = hasWorkbenchId()

    fun setCameraPermissionGranted(granted: Boolean) = setState(SetCameraPermissionState(granted))

    fun toggleFlash() = setState { copy(useFlash = !useFlash) }

    /**
     * The preference is written inside the reducer, so the saved value and the state flip together
     * from the same old useGrid.
     */
    fun toggleGrid() = setState {
        prefs.useGrid = !useGrid
        copy(useGrid = !useGrid)
    }

    /** Leaves the camera for the workbench with the pages taken. */
    fun dismiss() {
        workbenchChannel.trySend(ViewEffect.Dismiss)
    }

    /**
     * The camera's answer to a capture: null data (a camera error) ends the capture; a picture is
     * decoded, cropped to [aspectRatio] and added to the workbench.
     */
    fun onPictureResult(data: ByteArray?, aspectRatio: Float?, rotation: Int) {
        // The handle is copied into a local so the job keeps the one it was given, even if
        // onCleared later clears the field.
        val handle = scannerHandle
        // A missing workbench is rejected here, which is why FinishTakePictureJob can use
        // workbenchItem!! on this val without a further check.
        if (data == null || handle == null || workbenchItem == null) {
            setState { copy(isTakingPicture = false) }
            return
        }
        setState { copy(isTakingPicture = true) }
        viewModelScope.launch {
            FinishTakePictureJob(this@CameraViewModel, data, aspectRatio, handle, rotation).run()
        }
    }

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
        // On failure the error's own resource is shown, with ResourceRefR as the fallback when the
        // error carries none.
        if (result is ResultErr) {
            setState {
                copy(isTakingPicture = false)
            }
            workbenchChannel.send(ViewEffect.ShowError(result.error ?: ResourceRefR))
            return
        }
        // The invoke operator unwraps the success value; the ResultErr check above leaves only the
        // success case here.
        val item = result()!!

        // display cropped portion to the screen
        val croppedBitmap = imageProcessor.cropImage(bitmap, item.autoCropPoints)
        setState {
            copy(isTakingPicture = false)
        }
        // itemCount is read after the item has been added, so the index counts the new page. For
        // example, two existing pages give pageIndex 3.
        workbenchChannel.send(
            ViewEffect.PageCaptured(
                workbench.itemCount(),
                croppedBitmap,
                orientation,
                item.autoCropPoints
            )
        )
    }

    /**
     * On the retake path the orientation is not used. Success only sends SelectPage with the
     * stored item's id, and no cropped preview is made.
     */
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

    /**
     * Holds one capture's inputs so the decode and storing steps run as a single suspend call
     * inside viewModelScope.
     */
    class FinishTakePictureJob(
        private val viewModel: CameraViewModel,
        private val jpegBytes: ByteArray,
        private val zoomLevel: Float?,
        private val scannerHandle: ScannerHandle,
        private val orientation: Int
    ) {
        private val workbenchItem get() = viewModel.workbenchItem

        suspend fun run() {
            // Decoding the JPEG runs on Dispatchers.Default so the main thread is not blocked. A
            // null bitmap clears the spinner and shows the generic error.
            val bitmap = withContext(Dispatchers.Default) {
                makeBitmap(jpegBytes, zoomLevel)
            } ?: run {
                viewModel.setState {
                    copy(isTakingPicture = false)
                }
                viewModel.workbenchChannel.trySend(ViewEffect.ShowError(ResourceRefR))
                return
            }

            // The explicit null check lets viewModel.workbenchId be passed on as a non-null Long.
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

    companion object : MavericksViewModelFactory<CameraViewModel, CameraState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: CameraState
        ): CameraViewModel {
            val app = viewModelContext.activity
            // The workbench and the retake item both come from the fragment arguments given when
            // the screen was opened.
            val args = viewModelContext.args<CameraFragment.Arguments>()
            val prefs: CameraPrefs by app.inject()
            val scannerManager: ScannerManager by app.inject()
            val getWorkbenchUseCase: GetWorkbenchUseCase by app.inject()
            val workbenchItemAddUseCase: AddItemToWorkbenchUseCase by app.inject()
            val updateWorkbenchItemOriginalImageUseCase: WorkbenchWelviDor by app.inject()
            val workbenchItemImageUseCase: WorkbenchItemImageUseCase by app.inject()
            val deleteWorkbenchUseCase: DiscardWorkbenchUseCase by app.inject()
            val imageProcessor: ImageProcessor by app.inject()

            val workbenchItem = getWorkbenchUseCase.getWorkbench(workbenchId = args.workbenchId)
            // The item list is a one-time snapshot that seeds lastItemId from the first page and
            // imageCount, which is 0 when no workbench exists.
            val pages = workbenchItem?.itemsState?.value
            return CameraViewModel(
                state.copy(
                    hasCameraPermission = ContextCompat.checkSelfPermission(
                        app,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED,
                    useGrid = prefs.useGrid,
                    lastItemId = pages?.let { it.firstOrNull()?.id },
                    imageCount = pages?.size ?: 0
                ),
                scannerManager.createHandle(
                    scannerManager.appSettings.scanningEngineSetting.get()
                ),
                workbenchItem,
                args.retakeItemId,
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

/*
 * Runs the document-scanning camera screen: it gets camera permission, sets the preview and
 * picture sizes once the camera frame has been laid out, opens the camera on resume and closes it
 * on pause, and passes each captured picture to the view model. When the scan-preview setting is
 * on, a frame processor scans live frames, spaced at least 250 ms apart, and hands crop points,
 * preview bitmaps and error ids to the UI through buffered shared flows that the view's lifecycle
 * scope collects. The flags previewReady, cameraOpen and layoutReady stop setup and opening from
 * running twice. The order setupCamera then openCamera matters, because opening needs
 * previewReady, and only the layout callback sets it. When the fragment is removed outside retake
 * mode, an uncommitted workbench is discarded.
 */
package com.dranovel.docscanner.ui.camera

import app.analytics.Events
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.hardware.Camera
import android.media.Image
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import backpress.BackPressHandler
import app.camera.PageTransforms
import app.camera.CameraState
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.fondesa.kpermissions.request.PermissionRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dranovel.docscan.DocScanNative
import com.dranovel.docscanner.DocScannerApp
import com.dranovel.docscanner.R
import app.databinding.CameraScreenBinding
import com.dranovel.docscanner.domain.scanner.CropPoints
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.AppMavericksView
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.dranovel.docscanner.ui.widgets.CameraDocumentDemoView
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Engine
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Grid
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor
import com.otaliastudios.cameraview.markers.DefaultAutoFocusMarker
import com.otaliastudios.cameraview.size.SizeSelectors
import com.skydoves.balloon.Balloon
import app.features.showDomainError
import app.workbench.WorkbenchImageHandle
import scanner.CameraApi
import scanner.ScanResult
import app.util4.ResourceId
import app.util4.GenericError
import app.util4.ScanFailedError
import app.util4.ScanInputError
import app.util4.ScanProcessingError
import app.util4.WorkbenchNotFoundError
import app.ui.launchInRepeatOnLifecycle
import app.ui.navigateUpSafe
import app.di.ScanSettingsStore
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import permissiondialogs.PermissionDialogs
import timber.log.Timber
import units.dp2px
import androidx.navigation.fragment.NavHostFragment
import com.fondesa.kpermissions.PermissionStatus.Denied

/**
 * Back presses are always consumed and sent to handleExit, and the permission listener receives
 * the outcome of every permissionHelper.send() call.
 */
class CameraFragment :
    BaseAppFragment<CameraScreenBinding>(CameraScreenBinding::inflate),
    AppMavericksView,
    BackPressHandler,
    PermissionRequest.Listener {

    /**
     * A non-null retakeItemId puts the screen in retake mode, where onDestroy keeps the workbench.
     */
    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
        val workbenchId: String,
        val retakeItemId: Long?,
    ) : Parcelable

    internal val viewModel: CameraViewModel by fragmentViewModel()

    internal val args: Arguments by args()

    private val appSettings: ScanSettingsStore by inject()

    /**
     * Only read to decide whether the demo tooltip still needs showing.
     */
    val preferences: CameraPrefs by inject()

    /**
     * Lazy, so the request is built once the fragment has a context; the same request object is
     * reused for every send, and onCreate registers this fragment as its listener.
     */
    val permissionHelper by lazy { permissionsBuilder(Manifest.permission.CAMERA).build() }

    /**
     * The extra buffer lets the click handler use tryEmit without suspending; a tap that arrives
     * while two are still queued is dropped.
     */
    private val takePictureRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 2)

    /**
     * DROP_OLDEST means the frame processor never blocks and the newest outline wins; a null value
     * clears the outline.
     */
    private val cropPointsChannel =
        MutableSharedFlow<CropPoints?>(extraBufferCapacity = 2, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Uses the default suspend overflow, so tryEmit fails once two errors are queued, but
     * scanErrorShown already limits errors to one per resume.
     */
    private val errorChannel = MutableSharedFlow<ResourceId>(extraBufferCapacity = 2)

    private val previewBitmapChannel = MutableSharedFlow<Bitmap>(extraBufferCapacity = 2)

    /**
     * Stays 90 when no back-facing camera is found; setupCamera overwrites it.
     */
    internal var sensorOrientation: Int = 90

    /**
     * Set only in the layout callback of setupCamera; openCamera does nothing until it is true.
     */
    private var previewReady = false

    /**
     * Stops setupCamera from adding a second layout listener to the same view; onViewCreated
     * clears it for each new view.
     */
    private var layoutReady = false

    private var cameraOpen = false

    /**
     * Kept across view recreation, so the automatic permission request happens at most once per
     * fragment instance.
     */
    private var permissionRequested = false

    /**
     * True between onPause and onResume, so errors caused by closing the camera are logged but not
     * shown.
     */
    private var swallowCameraError = false

    /**
     * Height over width of the camera frame, and null until its first layout; the frame processor
     * does nothing while it is null.
     */
    private var previewAspectRatio: Float? = null

    /**
     * Ensures one done or fail camera event per setupCamera call.
     */
    private var cameraResultLogged = false

    private var demoTooltip: Balloon? = null

    private var demoTooltipJob: Job? = null

    /**
     * When true, the next scanned frame also produces a preview bitmap and clears the flag.
     */
    private var previewBitmapRequested = false

    /**
     * Fixed in onCreate; gates the frame processor and the preview collectors.
     */
    private var demoEnabled = false

    /**
     * After one scan error, frames are ignored until onPause resets this.
     */
    private var scanErrorShown = false

    /**
     * Clearing demoTooltipJob lets onCameraOpened build a new tooltip the next time the camera
     * opens.
     */
    internal fun cancelDemoTooltipAction() {
        demoTooltip?.dismiss()
        demoTooltip = null
        demoTooltipJob?.cancel()
        demoTooltipJob = null
    }

    /**
     * Handle for the last page's thumbnail; it is released before it is replaced and when the view
     * is destroyed.
     */
    private var currentWorkbench: WorkbenchImageHandle? = null

    /**
     * A cancelled Job cannot be reused, so each cancel is followed by a fresh Job.
     */
    internal var frameJob: CompletableJob = Job()

    internal var pictureListJob: Job? = null

    private val cameraListener = object : CameraListener() {
        // Sends an empty picture result to the view model whether or not a capture was pending.
        override fun onCameraError(exception: CameraException) {
            if (!cameraResultLogged) {
                cameraResultLogged = true
                Events.CameraEvents.fail("camera").send()
            }

            Timber.e(exception, "onCameraError: swallowCameraError=$swallowCameraError")

            viewModel.onPictureResult(null, null, 0)

            if (!swallowCameraError) {
                showDomainError(GenericError)
            }
        }

        override fun onCameraOpened(options: CameraOptions) {
            if (!cameraResultLogged) {
                cameraResultLogged = true
                Events.CameraEvents.done("camera").send()
            }

            // Shown only when the preference says it has not been shown yet, the view exists, and
            // no tooltip job is already running.
            if (!preferences.isCameraDemoTooltipShown && view != null && demoTooltipJob == null) {
                val target = binding.documentDemoView
                val context = requireContext()
                val tooltip =
                    Balloon.Builder(context)
                        .setText(context.getString(2131951762))
                        .setAutoDismissDuration(3000L)
                        .setBalloonAnimationStyle(2132017196)
                        .setBackgroundColor(ContextCompat.getColor(context, 2131100393))
                        .setTextColor(Color.WHITE)
                        .setTextSize(15f)
                        .setPadding(10)
                        .setDismissWhenTouchOutside(false)
                        .setFocusable(false)
                        .build()
                // The demo view's margin is negated and 5 dp is added; for example, a 20 px margin
                // at density 3 gives -20 + 15 = -5.
                val yOffset = -CameraDocumentDemoView.margin.toInt() +
                    dp2px(5f).toInt()
                // Runs in the view lifecycle scope, so the launch is dropped with the view; a
                // non-null job blocks further tooltips until cancelDemoTooltipAction.
                demoTooltipJob = viewLifecycleOwner.lifecycleScope.launch {
                    demoTooltip = tooltip
                    tooltip.showAlignTop(target, 0, yOffset)
                }
            }
        }

        override fun onPictureTaken(result: PictureResult) {
            // previewAspectRatio is height over width of a portrait view, for example 1920/1080 =
            // 1.78; a landscape 4000x3000 picture gets 1/1.78 = 0.5625, so the ratio follows the
            // picture's own orientation.
            val effectiveAspectRatio = previewAspectRatio?.let { r ->
                if (result.size.width > result.size.height) {
                    1.0f / r
                } else {
                    r
                }
            }

            viewModel.onPictureResult(result.data, effectiveAspectRatio, result.rotation)
        }
    }

    /**
     * Keeps the last crop points and the time of the last scan across frames.
     */
    private val frameProcessor = object : FrameProcessor {
        private var cropPoints: CropPoints? = null
        private var lastTime = 0L

        override fun process(frame: Frame) {
            try {
                if (!demoEnabled || scanErrorShown) {
                    return
                }
                val previewAspectRatio = this@CameraFragment.previewAspectRatio ?: return
                if (view == null) {
                    return
                }

                // During a capture, the last outline is emitted again without scanning, so it
                // stays frozen; lastTime is left unchanged.
                val isTakingPicture = withState(viewModel) { it.isTakingPicture }
                if (isTakingPicture) {
                    cropPointsChannel.tryEmit(cropPoints)
                    return
                }

                val currentTime = SystemClock.elapsedRealtime()
                // Throttle: after a scan at 1000 ms, a frame at 1200 ms is skipped and one at 1260
                // ms is scanned.
                if ((currentTime - lastTime) < 250) {
                    return
                }
                val scanResult = scanForPreview(frame, previewAspectRatio)
                // A non-zero result code is mapped to an error once, and scanErrorShown then stops
                // all processing until the next pause.
                if (scanResult != null && scanResult.resultCode != 0) {
                    errorChannel.tryEmit(
                        when (scanResult.resultCode) {
                            -11 -> ScanInputError
                            -10 -> ScanProcessingError
                            -1 -> ScanFailedError
                            else -> GenericError
                        },
                    )
                    scanErrorShown = true
                }

                // A null result (no scanner handle or no frame data) emits null, which clears the
                // outline.
                val newCropPoints = scanResult?.cropPoints
                cropPointsChannel.tryEmit(newCropPoints)
                cropPoints = newCropPoints
                lastTime = currentTime
            } catch (e: Throwable) {
                // Failures while scanning a preview frame are ignored.
            }
        }

        // Returns null when the view model has no scanner handle or the frame carries no data;
        // otherwise the crop points are expressed in the frame's own orientation.
        private fun scanForPreview(
            frame: Frame,
            previewAspectRatio: Float,
        ): ScanResult? {
            val scanner = viewModel.scannerHandle ?: return null

            // Image-backed frames go through the ...2 native calls and byte-array frames through
            // the others; exactly one of bytes and image is non-null past the check below.
            val isImage = frame.dataClass == Image::class.java
            val bytes: ByteArray? = if (!isImage) frame.getData() else null
            val image: Image? = if (isImage) frame.getData() else null
            if (image == null && (bytes == null || bytes.isEmpty())) {
                Timber.d("frameProcessor: no data")
                return null
            }

            if (previewBitmapRequested) {
                previewBitmapRequested = false
                val previewBitmap =
                    if (isImage) {
                        // The three YUV_420_888 planes are passed with Y's row stride and only the
                        // V plane's row and pixel strides.
                        val planes = image!!.planes
                        DocScanNative.previewToBitmap2(
                            planes[0].buffer,
                            planes[1].buffer,
                            planes[2].buffer,
                            planes[0].rowStride,
                            planes[2].rowStride,
                            planes[2].pixelStride,
                            image.width,
                            image.height,
                            frame.rotationToView,
                            previewAspectRatio,
                        )
                    } else {
                        DocScanNative.previewToBitmap(
                            bytes!!,
                            frame.size.width,
                            frame.size.height,
                            frame.rotationToView,
                            previewAspectRatio,
                        )
                    }

                // A failed conversion only logs; the scan still runs.
                if (previewBitmap != null) {
                    previewBitmapChannel.tryEmit(previewBitmap)
                } else {
                    Timber.d("frameProcessor: failed to create preview bitmap")
                }
            }

            SystemClock.elapsedRealtime()

            // Adding 720 keeps the result non-negative: user 90 and view 0 give 90, and user 0 and
            // view 270 give 450 % 360 = 90.
            val resultRotation = (frame.rotationToUser + 720 - frame.rotationToView) % 360

            val scanResult =
                runBlocking {
                    if (isImage) {
                        scanner.scanDocumentForPreview2(
                            image!!,
                            frame.rotationToView,
                            previewAspectRatio,
                            resultRotation,
                        )
                    } else {
                        scanner.scanDocumentForPreview(
                            bytes!!,
                            frame.size.width,
                            frame.size.height,
                            frame.rotationToView,
                            previewAspectRatio,
                            resultRotation,
                        )
                    }
                }

            // Crop points come back in the rotated frame; turn them back to the frame's orientation.
            val cropPoints = scanResult.cropPoints
            // Only successful results with points are rewritten; rotating by (720 - 90) % 360 =
            // 270 undoes a 90 rotation.
            if (resultRotation != 0) {
                val resultCode = scanResult.resultCode
                if (resultCode == 0 && cropPoints != null) {
                    return ScanResult(resultCode, cropPoints.rotate((720 - resultRotation) % 360))
                }
            }
            return scanResult
        }
    }

    /**
     * UI updates come from the viewModel.onEach subscriptions set up in onViewCreated instead.
     */
    override fun invalidate() = Unit

    override fun onBackPressed(): Boolean {
        handleExit()
        return true
    }

    /**
     * The transition is applied before any view exists, and the listener is registered before
     * onResume can send the request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args.transitionOptions.applyTransition(this)
        permissionHelper.addListener(this)
        demoEnabled =
            !DocScannerApp.isTestEnvironment &&
            appSettings.useScanPreviewSetting.get() as Boolean
    }

    override fun onDestroy() {
        super.onDestroy()
        // isRemoving separates final removal from recreation, and retake mode never discards the
        // workbench.
        if (isRemoving && args.retakeItemId == null) {
            val workbench = viewModel.workbench
            if (workbench != null) {
                if (workbench.isCommittedOrDeleted) {
                    Timber.d("tryCleanupWorkbench: already committed or deleted")
                } else {
                    viewModel.deleteWorkbenchUseCase.discard(workbench.id)
                    Timber.d("tryCleanupWorkbench: done")
                }
            }
        }
    }

    override fun onDestroyView() {
        // The binding is touched only while the view exists; the camera is destroyed before super
        // tears the view down.
        if (view != null) {
            Timber.d("Destroying camera")
            binding.cameraView.destroy()
            cameraOpen = false
            previewReady = false
        }
        super.onDestroyView()
        frameJob.cancel()
        frameJob = Job()
        pictureListJob?.cancel()
        pictureListJob = null
        // Clearing the ratio makes any late frame callback return at once.
        previewAspectRatio = null
        cancelDemoTooltipAction()
        currentWorkbench?.release()
        currentWorkbench = null
    }

    override fun onPause() {
        super.onPause()
        // Resets the error gate so a new error can show after resume; swallowCameraError is set
        // before close so errors from closing stay silent.
        scanErrorShown = false
        swallowCameraError = true

        if (view != null) {
            Timber.d("Closing camera")
            binding.cameraView.close()
            cameraOpen = false
        }
    }

    override fun onResume() {
        super.onResume()
        swallowCameraError = false

        // Permission state is refreshed first, then setupCamera (a no-op once laid out or without
        // permission), then openCamera (a no-op until previewReady).
        viewModel.setCameraPermissionGranted(hasCameraPermission)
        setupCamera()
        openCamera()

        // Only the first resume triggers the automatic request, and the start event is logged only
        // when permission is actually missing.
        if (!permissionRequested) {
            if (!hasCameraPermission) {
                Events.CameraEvents.start("permission").send()
                permissionHelper.send()
            }
            permissionRequested = true
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A new view needs its own layout listener, so the guard in setupCamera is cleared.
        layoutReady = false

        // Without a workbench the screen shows an error, pops itself and skips all listener setup.
        if (viewModel.workbench == null) {
            showDomainError(WorkbenchNotFoundError)
            NavHostFragment.findNavController(this).popBackStack()
            return
        }

        viewModel.onEach(CameraState::isTakingPicture) { isTakingPicture ->
            binding.captureButton.isEnabled = !isTakingPicture
        }

        binding.flashButton.setOnClickListener {
            viewModel.toggleFlash()
        }

        // The placeholder is shown only when permission is known to be false, not while it is
        // null; tapping it asks again.
        binding.stubView.setOnInflateListener { _, inflated ->
            inflated.setOnClickListener {
                permissionHelper.send()
            }
        }

        viewModel.onEach(CameraState::hasCameraPermission) { granted ->
            binding.stubView.isVisible = granted == false
        }

        // Also called from onResume; layoutReady keeps these calls from adding two listeners.
        setupCamera()

        binding.captureButton.setOnClickListener {
            takePictureRequests.tryEmit(Unit)
        }

        binding.closeButton.setOnClickListener {
            handleExit()
        }

        // Toggles the 3x3 grid.
        binding.switchCameraButton.setOnClickListener {
            viewModel.toggleGrid()
        }

        binding.bottomBar.setOnClickListener {
            viewModel.dismiss()
        }

        viewModel.onEach(CameraState::useFlash) { isFlashOn ->
            binding.flashButton.isActivated = isFlashOn
            binding.cameraView.flash = if (isFlashOn) Flash.TORCH else Flash.OFF
        }

        viewModel.onEach(CameraState::useGrid) { useGrid ->
            binding.switchCameraButton.isActivated = useGrid
            binding.cameraView.grid = if (useGrid) Grid.DRAW_3X3 else Grid.OFF
        }

        // Taps go through the flow, so takePicture runs in the view lifecycle scope and collection
        // stops with the view.
        takePictureRequests
            .onEach { binding.cameraView.takePicture() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The error collector runs last in the outer coroutine because collect never returns, so
        // the other two are launched first.
        if (demoEnabled) {
            binding.scanPreviewView.visibility = View.VISIBLE
            viewLifecycleOwner.lifecycleScope.launch {
                launch {
                    cropPointsChannel.collect { binding.scanAnimationView.setCropPoints(it) }
                }
                launch {
                    previewBitmapChannel.collect { binding.scanPreviewView.setPreviewBitmap(it) }
                }
                errorChannel.collect { showDomainError(it) }
            }
        }

        // Picture events are handled only while the view is at least STARTED.
        launchInRepeatOnLifecycle(
            viewModel.pictureEvents.onEach { handleViewEffect(it) },
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
        )

        refreshPictureList()
    }

    /**
     * Skips when permission is missing or this view is already set up, and restarts the camera
     * event logging.
     */
    private fun setupCamera() {
        if (!hasCameraPermission || layoutReady) {
            return
        }

        Events.CameraEvents.start("camera").send()
        cameraResultLogged = false

        val cameraInfo = Camera.CameraInfo()
        // Uses the legacy Camera API only to read the orientation of the first back-facing camera.
        for (cameraIndex in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(cameraIndex, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                sensorOrientation = cameraInfo.orientation
                break
            }
        }

        binding.cameraFrame.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself, so the configuration runs once, on the first
                    // layout.
                    view.removeOnLayoutChangeListener(this)

                    val viewWidth = view.measuredWidth
                    val viewHeight = view.measuredHeight

                    // For example, a 1080x1920 frame gives 1.78.
                    previewAspectRatio = viewHeight.toFloat() / viewWidth

                    with(binding.cameraView) {
                        setFrameProcessingFormat(ImageFormat.YUV_420_888)

                        // The engine is reassigned only when it differs from the current one.
                        if (appSettings.cameraApiSetting.get() == CameraApi.Camera2) {
                            Timber.d("Using Camera2 API")
                            if (engine != Engine.CAMERA2) {
                                engine = Engine.CAMERA2
                            }
                        } else {
                            Timber.d("Using Camera1 API")
                            if (engine != Engine.CAMERA1) {
                                engine = Engine.CAMERA1
                            }
                        }

                        val aspectRatio = PageTransforms.DEFAULT_ASPECT_RATIO

                        // Prefers the smallest size within 0.1 of the default ratio that covers
                        // the view, then the smallest covering size, then the biggest size.
                        val previewAspect = SizeSelectors.aspectRatio(aspectRatio, 0.1f)
                        val previewBounds = SizeSelectors.and(
                            SizeSelectors.minHeight(viewHeight),
                            SizeSelectors.minWidth(viewWidth),
                            SizeSelectors.smallest(),
                        )
                        val previewSelector = SizeSelectors.or(
                            SizeSelectors.and(previewAspect, previewBounds),
                            previewBounds,
                            SizeSelectors.biggest(),
                        )
                        setPreviewStreamSize(PageTransforms.PageTransform("preview", previewSelector))

                        // Prefers the biggest covering size within 0.1 of the default ratio and
                        // under 10,200,000 pixels, then any such size, then the biggest size.
                        val pictureAspect = SizeSelectors.aspectRatio(aspectRatio, 0.1f)
                        val pictureBounds = SizeSelectors.and(
                            SizeSelectors.minHeight(viewHeight),
                            SizeSelectors.minWidth(viewWidth),
                            SizeSelectors.maxArea(10200000),
                            SizeSelectors.biggest(),
                        )
                        val pictureSelector = SizeSelectors.or(
                            SizeSelectors.and(pictureAspect, pictureBounds),
                            pictureBounds,
                            SizeSelectors.biggest(),
                        )
                        setPictureSize(PageTransforms.PageTransform("picture", pictureSelector))

                        setAutoFocusMarker(DefaultAutoFocusMarker())

                        addCameraListener(cameraListener)

                        // Must be set before openCamera, which checks it; the frame processor is
                        // added only in preview mode.
                        previewReady = true

                        openCamera()

                        if (demoEnabled) {
                            addFrameProcessor(frameProcessor)
                        }

                        // Binds the camera to the view lifecycle as well as to the manual open and
                        // close calls.
                        setLifecycleOwner(viewLifecycleOwner)
                    }
                }
            },
        )

        // Set at once, before the layout callback runs, so repeated calls do nothing in the
        // meantime.
        layoutReady = true
    }

    /**
     * Checked again on every read; requireContext throws when the fragment is detached.
     */
    private val hasCameraPermission: Boolean
        get() = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED

    override fun onPermissionsResult(result: List<PermissionStatus>) {
        // Returns without effect when the result arrives after the fragment has detached.
        val context = context ?: return

        viewModel.setCameraPermissionGranted(hasCameraPermission)

        if (result.allGranted()) {
            Events.CameraEvents.done("permission").send()
            setupCamera()
        } else {
            Events.CameraEvents.fail("permission").send()
        }

        // A permanent denial points the user to the settings screen, and a denial that needs a
        // rationale offers a retry that sends the same request again.
        if (result.any { it is Denied.Permanently }) {
            PermissionDialogs.showSettingsDialog(2131952224, requireActivity())
        } else if (result.any { it is Denied.ShouldShowRationale }) {
            MaterialAlertDialogBuilder(requireActivity())
                .setMessage(2131952224)
                .setPositiveButton(R.string.permission_retry) { _, _ -> permissionHelper.send() }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    private fun handleExit() {
        // A confirmation dialog appears only outside retake mode when the workbench holds items;
        // otherwise the screen leaves at once.
        val isNonEmpty = !viewModel.isRetakeMode() && (viewModel.workbench?.itemCount() ?: 0) > 0

        if (isNonEmpty) {
            MaterialAlertDialogBuilder(requireActivity(), 2132017472)
                .setTitle(2131951739)
                .setMessage(2131951740)
                .setPositiveButton(2131951737) { _, _ ->
                    navigateUpSafe()
                }
                .setNegativeButton(2131951974) { _, _ ->
                    // Ignore.
                }
                .create()
                .show()
        } else {
            navigateUpSafe()
            cancelDemoTooltipAction()
        }
    }

    /**
     * Does nothing without a view, before the preview is configured, or while the camera is
     * already open.
     */
    fun openCamera() {
        view ?: return
        if (previewReady && !cameraOpen) {
            Timber.d("Opening camera")
            binding.cameraView.open()
            cameraOpen = true
        }
    }

    /**
     * Skipped in retake mode; it reloads the last page thumbnail and the badge count.
     */
    fun refreshPictureList() {
        if (viewModel.isRetakeMode()) {
            return
        }
        frameJob.cancel()
        frameJob = Job()

        pictureListJob?.cancel()
        pictureListJob =
            viewLifecycleOwner.lifecycleScope.launch {
                val lastPictureItemId = withState(viewModel) { it.lastItemId }

                if (lastPictureItemId != null) {
                    // The old handle is released before the new one is fetched, so at most one is
                    // held.
                    currentWorkbench?.release()
                    currentWorkbench = null

                    val workbench = viewModel.getPageImage(lastPictureItemId)
                    currentWorkbench = workbench

                    binding.pictureCollection.setImage(workbench?.uri, false)
                }

                val itemCount = withState(viewModel) { it.imageCount }
                binding.pictureCollection.setBadgeCount(itemCount)

                // INVISIBLE keeps the bar's layout space when there are no items.
                binding.bottomBar.visibility = if (itemCount <= 0) View.INVISIBLE else View.VISIBLE
            }
    }
}

/*
 * Draws signature images over a zoomable page image and lets the user select, move, rotate, scale
 * and delete them by touch. Each object's placement is a matrix that goes from the object's own
 * pixel space to view space. onDraw uses it to draw the bitmaps and the selection frame. The
 * companion handleTouch inverts it to turn finger positions back into object or page coordinates.
 * handleTouch keeps per-gesture state in two tracker objects, one for when nothing is selected and
 * one for when an object is selected. It reports the results through EventListener: selection
 * changes at once, and object edits when a gesture ends. Nothing is placed or hit-tested until
 * setImageBitmap has recorded a non-empty content size.
 */
package com.dranovel.docscanner.ui.signatureeditor.signatureeditorview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.common.ObjectPool
import app.signature.editor.EditableSignatureObject
import app.signature2.SignatureImageStoreHolder
import app.ui.MatrixUtils.mapPoint
import com.github.chrisbanes.photoview.PhotoView
import com.dranovel.docscanner.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import signature.HandleHit
import signature.IdleTouchState
import signature.loadSignBitmaps
import signature.SelectedTouchState
import signature.TouchHandler
import signature.TouchMode
import units.dp2px
import java.util.LinkedList
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt

@SuppressLint("ClickableViewAccessibility")
internal class SignatureEditorView(
    context: Context,
    attrs: AttributeSet?,
) : PhotoView(context, attrs, 0), KoinComponent {

    /**
     * Resolved from Koin on first read of getUserSignatureImageFileUseCase, not at construction,
     * under a synchronized lazy.
     */
    private val useCaseLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SignatureImageStoreHolder>() }

    val getUserSignatureImageFileUseCase: SignatureImageStoreHolder
        get() = useCaseLazy.value

    var eventListener: EventListener? = null

    var signatureObjects: List<EditableSignatureObject> = emptyList()
        set(value) {
            // Assigning an equal list is a no-op, so it triggers no reload and no redraw.
            if (field == value) return

            field = value
            // Keeps the selection only if an object with the same id is in the new list, and
            // points it at the new instance. No listener is notified when the selection is dropped
            // here.
            selectedObject = value.find { it.id == selectedObject?.id }
            // Any earlier bitmap load still running is cancelled before a new one starts, so only
            // the latest list's load goes on.
            if (!isPaused) {
                renderJob?.cancel(null)
                renderJob = scope.launch { loadSignBitmaps() }
            }
            postInvalidate()
        }

    /**
     * Set at ACTION_DOWN when a gesture may edit the selected object, and cleared when the edit is
     * reported through onObjectsChanged.
     */
    private var hasPendingChange = false
    private var isPaused: Boolean = false
    private val scope = MainScope()
    /**
     * Keyed by EditableSignatureObject.signatureId. onDraw skips any object whose entry is missing
     * or already recycled.
     */
    val bitmapCache = mutableMapOf<String, Bitmap>()
    /**
     * Bitmaps put here are recycled at the end of the next onDraw, after that frame's drawing
     * calls.
     */
    val recycleQueue = LinkedList<Bitmap>()
    private var renderJob: Job? = null
    /**
     * If the drawable is not a BitmapDrawable, this is null and onDraw draws a plain filled circle
     * instead. The same holds for bottomRightHandle.
     */
    private val topLeftHandle = ContextCompat.getDrawable(
        context,
        R.drawable.ic_drag_handle,
    ) as? BitmapDrawable
    private val bottomRightHandle = ContextCompat.getDrawable(
        context,
        R.drawable.ic_rotate_handle,
    ) as? BitmapDrawable

    init {
        // Touch events reach this view's editing logic through the PhotoView attacher's
        // interceptor rather than through onTouchEvent.
        attacher.touchInterceptor = TouchHandler(this)
    }

    private val selectionColor = ContextCompat.getColor(context, R.color.md_theme_primary)
    private val objectPaint = Paint()
    private val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = selectionColor
        pathEffect = DashPathEffect(floatArrayOf(15f, 10f), 0f)
        strokeWidth = 5f
    }
    private val handlePaint = Paint().apply {
        style = Paint.Style.FILL
        color = selectionColor
    }

    /**
     * Changed through setSelectedSignatureObject, so that listeners hear of it. The only exception
     * is the signatureObjects setter, which re-resolves it silently.
     */
    private var selectedObject: EditableSignatureObject? = null

    /**
     * Scratch matrix that computeObjectMatrix overwrites and returns on every call. A caller must
     * use the result before calling it again.
     */
    private val objectMatrix = Matrix()
    /**
     * Scratch objects for drag handling and hit-testing. They are reused on every event to avoid
     * allocation, so they assume single-threaded use.
     */
    private val transformMatrix = Matrix()
    private val inverseMatrix = Matrix()
    private val pointBuffer = FloatArray(2)

    /**
     * Pooled RectF and PointF instances for onDraw and the hit tests. Every acquire is matched by
     * a release.
     */
    private val rectPool = ObjectPool({ RectF() })
    private val pointPool = ObjectPool({ PointF() })

    /**
     * Pixel size of the page bitmap from setImageBitmap. While either side is 0, objects are
     * neither drawn nor hit.
     */
    private var contentSize: Size = Size(0, 0)
    private var touchMode = TouchMode.Outside

    /**
     * Tracks a tap that may select an object while nothing is selected.
     */
    private val tapTracker = IdleTouchState()
    /**
     * Start values for a gesture on the selected object. Moves are computed from these, not from
     * the last event, so the error does not add up over many events.
     */
    private val dragState = SelectedTouchState()
    /**
     * Made 1.5 times the system slop so a small wobble still counts as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop * 1.5f

    override fun onDraw(canvas: Canvas) {
        if (isPaused) {
            return
        }

        super.onDraw(canvas)

        // Object placement assumes the page is fitted and centred as computed in
        // computeObjectMatrix, so any other scale type is refused outright.
        if (attacher.scaleType != ImageView.ScaleType.FIT_CENTER) {
            throw Exception("SignatureEditorView only supports FIT_CENTER scale type")
        }

        for (obj in signatureObjects) {
            if (contentSize.width <= 0 || contentSize.height <= 0) {
                continue
            }

            // The matrix is used at once, before the next computeObjectMatrix call overwrites the
            // shared objectMatrix.
            val matrix = computeObjectMatrix(this, obj)
            val bitmap = bitmapCache[obj.signatureId]
            if (bitmap != null && !bitmap.isRecycled) {
                canvas.drawBitmap(bitmap, matrix, objectPaint)
            }
        }

        // Draw selection border and handles.
        selectedObject?.let { obj ->
            if (contentSize.width <= 0 || contentSize.height <= 0) {
                return@let
            }

            val matrix = computeObjectMatrix(this, obj)
            val save = canvas.save()
            try {
                // Object centre in its own pixel space (for example 200×80 gives 100,40), mapped
                // into view coordinates as the rotation pivot.
                val pivot = pointPool.acquire().apply { set(obj.imageWidth * 0.5f, obj.imageHeight * 0.5f) }
                matrix.mapPoint(pivot, pivot)

                // The canvas is rotated by the same two angles that computeObjectMatrix applies
                // (attacher.baseRotation and the object's own rotation), around the mapped object centre.
                // This lets an axis-aligned rect drawn around the pivot line up with the object's
                // rotated bounds.
                canvas.rotate(attacher.baseRotation + obj.rotationDegrees, pivot.x, pivot.y)

                val corner00 = pointPool.acquire().apply { set(0f, 0f) }
                val corner10 = pointPool.acquire().apply { set(obj.imageWidth.toFloat(), 0f) }
                val corner01 = pointPool.acquire().apply { set(0f, obj.imageHeight.toFloat()) }

                matrix.mapPoint(corner00, corner00)
                matrix.mapPoint(corner10, corner10)
                matrix.mapPoint(corner01, corner01)

                // Corner-to-corner distances after mapping give the on-screen width and height,
                // including object scale, fit scale and user zoom. For example, a 200 px edge at
                // scale 1.5, fit 1.08 and no zoom measures 324.
                val scaledWidth = Geometry.distance(
                    corner00.x,
                    corner00.y,
                    corner10.x,
                    corner10.y,
                )
                val scaledHeight = Geometry.distance(
                    corner00.x,
                    corner00.y,
                    corner01.x,
                    corner01.y,
                )

                // Centred on the pivot in the rotated canvas, so its corners fall on the object's
                // mapped corners.
                val selectionRect = rectPool.acquire()
                selectionRect.set(
                    pivot.x - 0.5f * scaledWidth,
                    pivot.y - 0.5f * scaledHeight,
                    pivot.x + 0.5f * scaledWidth,
                    pivot.y + 0.5f * scaledHeight,
                )

                // Draw border rectangle.
                canvas.drawRect(selectionRect, borderPaint)

                // Draw corner handles.
                val radius = Geometry.handleRadius
                val handleRect = rectPool.acquire()

                // The top-left corner, which is mapped object (0,0), is where hitTestHandle looks
                // for the delete handle.
                if (topLeftHandle != null) {
                    // Draw delete handle in top-left corner.
                    handleRect.set(
                        selectionRect.left - radius,
                        selectionRect.top - radius,
                        selectionRect.left + radius,
                        selectionRect.top + radius,
                    )
                    canvas.drawBitmap(topLeftHandle.bitmap, null, handleRect, objectPaint)
                } else {
                    canvas.drawCircle(selectionRect.left, selectionRect.top, radius, handlePaint)
                }

                // The bottom-right corner, mapped from (imageWidth,imageHeight), is where
                // hitTestHandle looks for the rotate/scale handle.
                if (bottomRightHandle != null) {
                    // Draw rotate handle in bottom-right corner.
                    handleRect.set(
                        selectionRect.right - radius,
                        selectionRect.bottom - radius,
                        selectionRect.right + radius,
                        selectionRect.bottom + radius,
                    )
                    canvas.drawBitmap(bottomRightHandle.bitmap, null, handleRect, objectPaint)
                } else {
                    canvas.drawCircle(selectionRect.right, selectionRect.bottom, radius, handlePaint)
                }

                pointPool.release(pivot)
                pointPool.release(corner00)
                pointPool.release(corner10)
                pointPool.release(corner01)
                rectPool.release(selectionRect)
                rectPool.release(handleRect)
            } finally {
                canvas.restoreToCount(save)
            }
        }

        // Recycle old removed bitmaps safely after drawing this frame.
        while (true) {
            // Drains the whole queue, polling until it is empty.
            val bitmap = if (recycleQueue.isEmpty()) null else recycleQueue.poll()
            if (bitmap == null) {
                break
            } else {
                bitmap.recycle()
            }
        }
    }

    /**
     * The size is recorded before super.setImageBitmap, so any draw that the call triggers already
     * sees it. Passing null keeps the previous size.
     */
    override fun setImageBitmap(bm: Bitmap?) {
        bm?.let {
            contentSize = Size(it.width, it.height)
        }
        super.setImageBitmap(bm)
    }

    /**
     * Looks the object up by id. An unknown id or null clears the selection, and an unchanged id
     * does nothing.
     */
    fun setSelectedSignatureObjectId(id: String?) {
        if (selectedObject?.id == id) {
            return
        }

        setSelectedSignatureObject(id?.let { selectedId -> signatureObjects.find { it.id == selectedId } })
    }

    /**
     * Compares by equality and notifies onSelectionChanged only on a real change, including for
     * calls made from touch handling.
     */
    private fun setSelectedSignatureObject(signatureObject: EditableSignatureObject?) {
        if (selectedObject == signatureObject) {
            return
        }
        selectedObject = signatureObject
        postInvalidate()
        eventListener?.onSelectionChanged(signatureObject?.id)
    }

    object Geometry {

        /**
         * 15 dp in pixels, cut down to a whole number. It serves both as the drawn handle
         * half-size and as the hit radius.
         */
        val handleRadius = dp2px(15.0f).toInt().toFloat()

        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            val dx = x2 - x1
            val dy = y2 - y1
            return sqrt(dx * dx + dy * dy)
        }
    }

    /**
     * onSelectionChanged receives the new selected id or null. onObjectsChanged receives the list
     * after a deletion, or after a move or rotate/scale gesture ends or is cancelled.
     */
    interface EventListener {

        fun onSelectionChanged(objectId: String?)

        fun onObjectsChanged(objects: List<EditableSignatureObject>)
    }

    companion object {
        /**
         * Returns true when the event is consumed by object editing or tap tracking. It returns
         * false to leave the event to the caller, for example for panning when the touch is
         * outside every object.
         */
        fun handleTouch(view: SignatureEditorView, event: MotionEvent): Boolean {
            val touchSlop = view.touchSlop
            val selectedObject = view.selectedObject
            if (selectedObject != null) {
                // Handle object transformation / deletion / move.

                if (view.contentSize.width <= 0 || view.contentSize.height <= 0) {
                    return false
                }

                val action = event.actionMasked

                val imageWidth = selectedObject.imageWidth
                val imageHeight = selectedObject.imageHeight
                val pointPool = view.pointPool
                val selectedTouchState = view.dragState

                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The topmost object under the finger may differ from the selection, which
                        // makes the touch a tap on another object.
                        val target = view.findObjectAt(event)
                        selectedTouchState.touchingObject = target
                        selectedTouchState.startX = event.x
                        selectedTouchState.startY = event.y
                        selectedTouchState.startObjectX = selectedObject.x
                        selectedTouchState.startObjectY = selectedObject.y
                        selectedTouchState.startObjectScale = selectedObject.scale
                        selectedTouchState.startObjectRotation = selectedObject.rotationDegrees

                        selectedTouchState.lastX = selectedTouchState.startX
                        selectedTouchState.lastY = selectedTouchState.startY
                        selectedTouchState.touchMoveDistance = 0f

                        // Records the finger's distance and angle from the object's on-screen
                        // centre. RotateAndScale later compares against these, and its angle is
                        // normalised to the range [0, 360).
                        run {
                            val scaledPivotPointTmp = pointPool.acquire()
                            val matrix = computeObjectMatrix(view, selectedObject)
                            scaledPivotPointTmp.set(imageWidth * 0.5f, imageHeight * 0.5f)
                            matrix.mapPoint(scaledPivotPointTmp, scaledPivotPointTmp)
                            selectedTouchState.startDistance = Geometry.distance(
                                scaledPivotPointTmp.x,
                                scaledPivotPointTmp.y,
                                event.x,
                                event.y,
                            )
                            val angle = atan2(
                                (event.y - scaledPivotPointTmp.y).toDouble(),
                                (event.x - scaledPivotPointTmp.x).toDouble(),
                            ).toFloat() * (180f / Math.PI.toFloat())
                            val norm = angle % 360f
                            selectedTouchState.startAngle = if (norm < 0f) norm + 360f else norm
                            pointPool.release(scaledPivotPointTmp)
                        }

                        // Handles are tested before the object body, so a touch on a handle that
                        // overlaps the object counts as the handle.
                        val hit = view.hitTestHandle(event, selectedObject)
                        val mode = when (hit) {
                            HandleHit.Transform -> TouchMode.RotateAndScale
                            HandleHit.Delete -> TouchMode.TouchingDeleteHandle
                            else -> {
                                when (target) {
                                    null -> TouchMode.Outside
                                    selectedObject -> TouchMode.Move
                                    else -> TouchMode.TouchingObject
                                }
                            }
                        }

                        view.touchMode = mode
                        // Only gestures that may change the list set this flag. Outside and
                        // TouchingObject leave it unset.
                        if (mode == TouchMode.RotateAndScale || mode == TouchMode.Move || mode == TouchMode.TouchingDeleteHandle) {
                            view.hasPendingChange = true
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val mode = view.touchMode
                        if (mode == TouchMode.Move) {
                            // Total finger movement since ACTION_DOWN, in view pixels.
                            val deltaX = event.x - selectedTouchState.startX
                            val deltaY = event.y - selectedTouchState.startY

                            val totalRotationDegrees = view.attacher.baseRotation
                            val availableViewWidth = (view.width - view.paddingLeft - view.paddingRight).toFloat()
                            val availableViewHeight = (view.height - view.paddingTop - view.paddingBottom).toFloat()

                            // Same fit computation as computeObjectMatrix, without the object's
                            // own transform and padding. Padding is a pure translation and does
                            // not affect vectors.
                            val isQuarterTurn = totalRotationDegrees.toInt() % 180 != 0
                            val rotatedContentWidth =
                                if (isQuarterTurn) view.contentSize.height else view.contentSize.width
                            val rotatedContentHeight =
                                if (isQuarterTurn) view.contentSize.width else view.contentSize.height
                            val scaleUniform = min(
                                availableViewWidth / rotatedContentWidth.toFloat(),
                                availableViewHeight / rotatedContentHeight.toFloat(),
                            )

                            val transformMatrix = view.transformMatrix
                            transformMatrix.reset()
                            transformMatrix.postRotate(totalRotationDegrees)
                            transformMatrix.postScale(scaleUniform, scaleUniform)
                            transformMatrix.postTranslate(
                                availableViewWidth * 0.5f,
                                availableViewHeight * 0.5f,
                            )
                            // Includes the user's pan/zoom, so a drag at 2× zoom moves the object
                            // half as far in page pixels.
                            transformMatrix.postConcat(Matrix().also { view.attacher.getSuppMatrix(it) })

                            val inv = view.inverseMatrix
                            // mapVectors ignores translation, so screen delta becomes page-pixel
                            // delta. For example, with fit 1.08 and no zoom, 108 px right gives
                            // 100 page px. On a 1000 px wide page that adds 0.1 to x.
                            if (transformMatrix.invert(inv)) {
                                val vec = view.pointBuffer
                                vec[0] = deltaX
                                vec[1] = deltaY
                                inv.mapVectors(vec)

                                val dxScaledPixels = vec[0]
                                val dyScaledPixels = vec[1]

                                val dxObj = dxScaledPixels / view.contentSize.width
                                val dyObj = dyScaledPixels / view.contentSize.height

                                // x and y are fractions of the page size, with 0.5 at the page
                                // centre. They are clamped to [-0.5, 1.5], so the object's centre
                                // can go at most one page size beyond the page centre in either
                                // direction.
                                selectedObject.x = kotlin.run {
                                    val maxOffset = 1f
                                    (selectedTouchState.startObjectX + dxObj).coerceIn(
                                        0.5f - maxOffset,
                                        0.5f + maxOffset,
                                    )
                                }
                                selectedObject.y = kotlin.run {
                                    val maxOffset = 1f
                                    (selectedTouchState.startObjectY + dyObj).coerceIn(
                                        0.5f - maxOffset,
                                        0.5f + maxOffset,
                                    )
                                }

                                view.invalidate()
                            }
                        } else if (mode == TouchMode.RotateAndScale && selectedTouchState.startDistance > 5f) {
                            val scaledPivotPointTmp = pointPool.acquire()
                            val matrix = computeObjectMatrix(view, selectedObject)
                            scaledPivotPointTmp.set(imageWidth * 0.5f, imageHeight * 0.5f)
                            matrix.mapPoint(scaledPivotPointTmp, scaledPivotPointTmp)

                            val dist = Geometry.distance(
                                scaledPivotPointTmp.x,
                                scaledPivotPointTmp.y,
                                event.x,
                                event.y,
                            )
                            // The scale follows the finger's distance from the centre, relative to
                            // the start. For example, going from 100 to 150 px at start scale 1.0
                            // gives 1.5, and the result is clamped to [0.1, 3.0].
                            val scaleFactor = dist / selectedTouchState.startDistance
                            val newScale =
                                (selectedTouchState.startObjectScale * scaleFactor).coerceIn(
                                    0.1f,
                                    3.0f,
                                )
                            selectedObject.scale = newScale

                            run {
                                val angle = atan2(
                                    (event.y - scaledPivotPointTmp.y).toDouble(),
                                    (event.x - scaledPivotPointTmp.x).toDouble(),
                                ).toFloat() * (180f / Math.PI.toFloat())
                                val norm = angle % 360f
                                // The delta is wrapped to the range [-180, 180] so that crossing
                                // 0° does not spin the object. For example, start 350° and now 10°
                                // gives -340, which becomes +20.
                                var delta = (if (norm < 0f) norm + 360f else norm) - selectedTouchState.startAngle
                                if (delta > 180f) delta -= 360f
                                if (delta < -180f) delta += 360f
                                // Normalised to the range [0, 360). For example, 350 + 20 = 370
                                // gives 10.
                                val newRot = (selectedTouchState.startObjectRotation + delta) % 360f
                                selectedObject.rotationDegrees = if (newRot < 0f) newRot + 360f else newRot
                            }

                            pointPool.release(scaledPivotPointTmp)

                            view.invalidate()
                        } else if (mode == TouchMode.Outside) {
                            val currentX = event.x
                            val currentY = event.y
                            val dx = currentX - selectedTouchState.lastX
                            val dy = currentY - selectedTouchState.lastY
                            selectedTouchState.lastX = currentX
                            selectedTouchState.lastY = currentY
                            selectedTouchState.touchMoveDistance += sqrt(dx * dx + dy * dy)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        when (view.touchMode) {
                            TouchMode.TouchingDeleteHandle -> {
                                // Deletes only if the finger is still on the delete handle when
                                // lifted. Sliding off cancels the delete.
                                if (view.hitTestHandle(event, selectedObject) == HandleHit.Delete) {
                                    val newObjects = view.selectedObject?.id?.let { selectedObjectId ->
                                        view.signatureObjects.filter { it.id != selectedObjectId }
                                    }
                                    if (newObjects != null) {
                                        // The selection is cleared first, which fires
                                        // onSelectionChanged(null). Then the list is replaced and
                                        // onObjectsChanged is sent.
                                        view.setSelectedSignatureObject(null)
                                        view.signatureObjects = newObjects
                                        view.eventListener?.onObjectsChanged(newObjects)
                                    }
                                    view.invalidate()
                                    return true
                                }
                            }

                            TouchMode.Outside -> {
                                if (view.selectedObject == null) {
                                    // Deselected objects already.
                                } else if (selectedTouchState.touchMoveDistance < touchSlop) {
                                    view.setSelectedSignatureObject(null)
                                    view.invalidate()
                                    return true
                                }
                            }

                            // Another object under the finger at both down and up becomes the
                            // selection. Lifting elsewhere leaves the selection as it was.
                            TouchMode.TouchingObject -> {
                                val objAtPoint = view.findObjectAt(event)
                                val hit = selectedTouchState.touchingObject
                                if (hit == null) {
                                    view.setSelectedSignatureObject(null)
                                    view.invalidate()
                                } else if (hit == objAtPoint) {
                                    view.setSelectedSignatureObject(objAtPoint)
                                    view.invalidate()
                                }
                            }

                            // The edit was already applied to the object during ACTION_MOVE. Here
                            // the finished result is only reported, once per gesture.
                            TouchMode.Move, TouchMode.RotateAndScale -> {
                                if (view.hasPendingChange) {
                                    view.hasPendingChange = false
                                    view.eventListener?.onObjectsChanged(view.signatureObjects)
                                }
                            }
                        }
                    }

                    // A cancelled gesture keeps whatever position it reached and reports it like a
                    // finished one.
                    MotionEvent.ACTION_CANCEL -> {
                        if (view.hasPendingChange) {
                            view.hasPendingChange = false
                            view.eventListener?.onObjectsChanged(view.signatureObjects)
                        }
                    }
                }

                // Touches in Outside mode are never consumed, so other handling can use them.
                if (view.touchMode == TouchMode.Outside) {
                    return false
                }

            } else {
                // Handle selecting objects.

                val action = event.actionMasked
                val idleTouchState = view.tapTracker

                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        val target = view.findObjectAt(event)
                        idleTouchState.touchingObject = target
                        idleTouchState.lastX = event.x
                        idleTouchState.lastY = event.y
                        idleTouchState.touchMoveDistance = 0f

                        // A touch on empty space is not consumed and never becomes a selection
                        // tap.
                        if (target == null) {
                            return false
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (idleTouchState.touchingObject != null) {
                            val currentX = event.x
                            val currentY = event.y
                            val dx = currentX - idleTouchState.lastX
                            val dy = currentY - idleTouchState.lastY
                            idleTouchState.lastX = currentX
                            idleTouchState.lastY = currentY
                            idleTouchState.touchMoveDistance += sqrt(dx * dx + dy * dy)

                            // Past the slop, the touch stops being a tap on an object and is
                            // handed over as a pan or zoom.
                            if (idleTouchState.touchMoveDistance > touchSlop) {
                                idleTouchState.touchingObject = null

                                // A synthetic ACTION_DOWN at the current point starts the
                                // attacher's gesture handling from here, since it never saw the
                                // real down.
                                val pinchMotionEvent = MotionEvent.obtain(
                                    event.downTime,
                                    event.eventTime,
                                    MotionEvent.ACTION_DOWN,
                                    event.x,
                                    event.y,
                                    event.metaState,
                                )
                                val result = view.attacher.handleGesture(view, pinchMotionEvent)
                                pinchMotionEvent.recycle()
                                return result
                            }
                        }

                        // Once the tap is given up, later moves in this gesture are not consumed.
                        if (idleTouchState.touchingObject == null) {
                            return false
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        val objAtPoint = view.findObjectAt(event)
                        // The object is selected only if the same object is under the finger at
                        // both down and up.
                        if (objAtPoint == null || objAtPoint != idleTouchState.touchingObject) {
                            return false
                        }
                        view.setSelectedSignatureObject(objAtPoint)
                        view.invalidate()
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        if (idleTouchState.touchingObject == null) {
                            return false
                        }
                    }

                    else -> return false
                }
            }

            // Reached for events handled while an object is selected (unless Outside) and for tap
            // tracking that was not rejected above.
            return true
        }

        /**
         * Compute the view matrix for an arbitrary signature object positioned over the image.
         * Applies object scale and rotation, attacher rotation and scale, offset and user transformations.
         */
        private fun computeObjectMatrix(view: SignatureEditorView, obj: EditableSignatureObject): Matrix {
            // Reset in every case, so an empty content size yields the identity matrix.
            view.objectMatrix.reset()

            if (view.contentSize.width > 0 && view.contentSize.height > 0) {
                // Compute scale factor to scale the displayed image to the available view size
                val availableViewWidth = (view.width - view.paddingLeft - view.paddingRight).toFloat()
                val availableViewHeight = (view.height - view.paddingTop - view.paddingBottom).toFloat()

                val totalRotationDegrees = view.attacher.baseRotation
                // Any base rotation whose integer part is not a multiple of 180 swaps the page's
                // width and height for fitting. For example, at 90°, 1000×500 fits as 500×1000.
                val isQuarterTurn = totalRotationDegrees.toInt() % 180 != 0
                val rotatedContentWidth = if (isQuarterTurn) view.contentSize.height else view.contentSize.width
                val rotatedContentHeight = if (isQuarterTurn) view.contentSize.width else view.contentSize.height
                val scaleUniform = min(
                    availableViewWidth / rotatedContentWidth.toFloat(),
                    availableViewHeight / rotatedContentHeight.toFloat(),
                )

                // The object's centre is moved to the origin first, so scale and rotation keep the
                // centre fixed. The drag pivot therefore stays put while rotating and scaling.
                view.objectMatrix.postTranslate(
                    -obj.imageWidth * 0.5f,
                    -obj.imageHeight * 0.5f,
                )
                view.objectMatrix.postScale(obj.scale, obj.scale)
                view.objectMatrix.postRotate(obj.rotationDegrees)
                // The offset from the page centre, in page pixels. For example, x=0.75 on a 1000
                // px page gives +250.
                val dx = (view.contentSize.width.toFloat()) * (obj.x - 0.5f)
                val dy = (view.contentSize.height.toFloat()) * (obj.y - 0.5f)
                view.objectMatrix.postTranslate(dx, dy)
                view.objectMatrix.postRotate(totalRotationDegrees)
                view.objectMatrix.postScale(scaleUniform, scaleUniform)
                view.objectMatrix.postTranslate(
                    availableViewWidth * 0.5f,
                    availableViewHeight * 0.5f,
                )
                // A new Matrix is created per call to receive the attacher's user pan/zoom.
                view.objectMatrix.postConcat(Matrix().also { view.attacher.getSuppMatrix(it) })
                // The padding is added last. Touch deltas in ACTION_MOVE leave it out because it
                // does not change vectors.
                view.objectMatrix.postTranslate(view.paddingLeft.toFloat(), view.paddingTop.toFloat())
            }

            return view.objectMatrix
        }

        /**
         * Hit-test the handle icons.
         */
        private fun SignatureEditorView.hitTestHandle(
            event: MotionEvent,
            obj: EditableSignatureObject,
        ): HandleHit? {
            // View coordinates of the touch, compared against handle centres mapped from the
            // object's corners.
            val x = event.x
            val y = event.y

            val radius = Geometry.handleRadius
            val matrix = computeObjectMatrix(this, obj)

            run {
                // Check delete handle (top-left).
                val p = pointPool.acquire()
                p.set(0f, 0f)
                matrix.mapPoint(p, p)
                val d1 = Geometry.distance(x, y, p.x, p.y)
                pointPool.release(p)

                // The distance test is inclusive, and delete is checked first, so it wins where
                // both handles overlap.
                if (d1 <= radius) {
                    return HandleHit.Delete
                }
            }

            run {
                // Check resize handle (bottom-right).
                val p = pointPool.acquire()
                p.set(obj.imageWidth.toFloat(), obj.imageHeight.toFloat())
                matrix.mapPoint(p, p)
                val d2 = Geometry.distance(x, y, p.x, p.y)
                pointPool.release(p)

                if (d2 <= radius) {
                    return HandleHit.Transform
                }
            }

            return null
        }

        /**
         * Returns the top-most object whose rect contains the given point (in view coords).
         */
        private fun SignatureEditorView.findObjectAt(event: MotionEvent): EditableSignatureObject? {
            // Objects cannot be placed without a page size, so no object is ever found.
            if (contentSize.width <= 0 || contentSize.height <= 0) {
                return null
            }

            val x = event.x
            val y = event.y
            // Walks from last to first, and the last object is the one drawn on top, so the
            // topmost match wins.
            for (obj in signatureObjects.asReversed()) {
                val matrix = computeObjectMatrix(this, obj)
                val inv = inverseMatrix
                if (matrix.invert(inv)) {
                    val vec = pointBuffer
                    vec[0] = x
                    vec[1] = y
                    // Maps the touch back into the object's own pixel space, where the test is a
                    // plain rectangle.
                    inv.mapPoints(vec)
                    val mapped0 = vec[0]
                    val mapped1 = vec[1]
                    val left = 0f
                    val top = 0f
                    val right = obj.imageWidth.toFloat()
                    val bottom = obj.imageHeight.toFloat()
                    // The bounds are half-open: the left and top edges count, while the right and
                    // bottom edges do not.
                    if (mapped0 >= left && mapped0 < right && mapped1 >= top && mapped1 < bottom) {
                        return obj
                    }
                }
            }

            return null
        }
    }
}

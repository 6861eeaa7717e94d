/*
 * Renders a bitmap with an editable four-corner crop outline and turns touch drags of corners or
 * edges into new corner positions. The model lives in a CropEditState shared with
 * CropEditRenderer, which owns the matrices, paints and dirty flags, and with CropTouchHandler,
 * which computes hit distances and applies constraints. Crop points, crop mode and rotation can
 * each be set instantly or through a ValueAnimator whose listener objects receive this view. Drags
 * are accepted only while cropEnabled is false and no transform animation runs. The listener
 * receives the corners whenever a drag ends.
 */
package com.dranovel.docscanner.ui.imagecrop.editview

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.core.content.ContextCompat
import app.graphics.lineTo
import app.graphics.moveTo
import app.image.Rotation
import app.imagecrop.ApplyCropEndListener
import app.imagecrop.CropEditRenderer
import app.imagecrop.CropEditResources
import app.imagecrop.CropMatrixUpdateListener
import app.imagecrop.CropPointsUpdateListener
import app.imagecrop.CropShape
import app.imagecrop.CropTouchHandler
import app.imagecrop.ViewEndAnimatorListener
import app.math.VectorMath
import app.ui.MatrixUtils.mapPoint
import app.util.RotationUtils
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.scanner.CropPoints
import shared.PointMath

class ImageCropEditView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Called with a fresh copy of the corners when a drag ends by release or cancel, when crop
     * mode is switched on mid-drag, or when the view is detached mid-drag.
     */
    interface OnCropChangedListener {
        fun onCropChanged(cropPoints: CropPoints)
    }

    /**
     * This one instance is passed to both the renderer and the touch handler. Any corner, rotation
     * or flag change made here is therefore seen by drawing and hit-testing alike.
     */
    val editState = CropEditState()

    val renderer = CropEditRenderer(this, CropEditResources(context), editState)

    val touchHandler = CropTouchHandler(editState, renderer)

    /**
     * Non-null only between an animated setCropPoints call and cancelCropAnimation.
     */
    var cropAnimator: ValueAnimator? = null

    /**
     * A non-null value acts as the "transform in progress" flag for animateTransform, onDraw and
     * onTouchEvent.
     */
    var transformAnimator: ValueAnimator? = null

    /**
     * Loaded on first use, so the interpolator resource is only read once an animation actually
     * starts.
     */
    private val animationInterpolator: Interpolator by lazy {
        AnimationUtils.loadInterpolator(context, R.anim.crop_edit_interpolator)
    }

    /**
     * Stored on editState rather than in a field of this view.
     */
    var listener: OnCropChangedListener?
        get() = editState.listener
        set(value) {
            editState.listener = value
        }

    val bitmap: Bitmap?
        get() = editState.bitmap

    fun setImageBitmap(bitmap: Bitmap?) {
        // The comparison is by reference. Passing the same Bitmap object again returns without
        // invalidating.
        if (editState.bitmap === bitmap) return
        editState.bitmap = bitmap
        renderer.invalidate()
    }

    val editRotation: Rotation
        get() = editState.rotation

    /**
     * While an animated change is pending, this reports the destination rather than the moving
     * corners. A repeated setCropPoints call with the same target is therefore a no-op.
     */
    val cropPoints: CropPoints
        get() = pendingCropPoints ?: editState.toCropPoints()

    init {
        val bg = ContextCompat.getColor(context, R.color.black_alpha50)
        setBackgroundColor(bg)
    }

    /**
     * Set only by the animated branch of setCropPoints and cleared by the instant branch.
     */
    var pendingCropPoints: CropPoints? = null

    fun setCropPoints(cropPoints: CropPoints, animate: Boolean) {
        val oldCropPoints = this.cropPoints
        val newCropPoints = cropPoints

        // If the requested points equal the current or pending ones under CropPoints equality,
        // nothing is cancelled or restarted.
        if (oldCropPoints == newCropPoints) return

        if (animate) {
            pendingCropPoints = newCropPoints
            // cancelCropAnimation strips the listeners before cancelling. This matters because
            // ValueAnimator.cancel also fires onAnimationEnd, which would otherwise let the old
            // ApplyCropEndListener apply its stale target.
            cancelCropAnimation()

            // The start is read from the live corners, not from cropPoints. That property would
            // already return newCropPoints here, because pendingCropPoints was just assigned.
            // Reading it would make the animation start and end at the same place.
            val oldPoints = editState.toCropPoints()
            cropAnimator =
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = animationInterpolator
                    duration = 280L
                    addListener(ApplyCropEndListener(this@ImageCropEditView, newCropPoints))
                    addUpdateListener(
                        CropPointsUpdateListener(this@ImageCropEditView, oldPoints, newCropPoints),
                    )
                }

            cropAnimator!!.start()
        } else {
            pendingCropPoints = null
            cancelCropAnimation()
            // Writes into the existing corner PointFs, so shapes and the corners array that
            // reference them stay valid.
            editState.setCropPoints(newCropPoints)
            renderer.invalidate()
        }
    }

    fun setCropEnabled(enabled: Boolean, animate: Boolean) {
        val oldCropEnabled = editState.cropEnabled
        val newCropEnabled = enabled

        if (oldCropEnabled == newCropEnabled) return

        // Turning crop mode on ends any drag in progress the same way a release does: the target
        // is cleared and the listener is notified. This happens before the mode actually changes.
        if (newCropEnabled) {
            if (editState.dragTarget != null) {
                editState.dragTarget = null
                renderer.invalidate()
                listener?.onCropChanged(editState.toCropPoints())
            }
        }

        // The flag flips inside the block. animateTransform records the renderer's current
        // matrices before the block runs, so the animation starts from the pre-change framing.
        if (animate) {
            animateTransform(
                duration = 480L,
            ) {
                editState.cropEnabled = newCropEnabled
            }
        } else {
            // An instant change first drops any running transform animation, so its listeners
            // cannot overwrite the new state.
            cancelTransformAnimation()

            editState.cropEnabled = newCropEnabled
            renderer.invalidate()
        }
    }

    fun setRotation(rotation: Rotation, animate: Boolean) {
        val oldRotation = editRotation
        val newRotation = rotation

        if (oldRotation == newRotation) return

        if (animate) {
            // Uses the same capture, change and animate sequence as setCropEnabled, with a shorter
            // duration (280 ms against 480 ms).
            animateTransform(
                duration = 280L,
            ) {
                editState.rotation = newRotation
            }
        } else {
            cancelTransformAnimation()

            editState.rotation = newRotation
            renderer.invalidate()
        }
    }

    /**
     * The steps must run in order. First flush pending renderer updates, then capture the current
     * matrices as start values. Next apply the state change and compute target matrices with
     * updateMatrices. Finally, start an animator whose shared listeners blend from start to
     * target.
     */
    fun animateTransform(duration: Long, block: () -> Unit) {
        val wasTransforming = transformAnimator != null
        // Apply pending renderer updates before capturing its state
        if (!wasTransforming) {
            renderer.applyPendingUpdate()
        }

        cancelTransformAnimation()

        // Capture State
        renderer.localToBitmap.getValues(baseValues)
        renderer.bitmapToView.getValues(originValues)
        renderer.localToView.getValues(scaleValues)
        renderer.viewToLocal.getValues(rotationValues)
        // Only the first four matrixValues entries are kept. onDraw reads these same four as the
        // left, top, right and bottom image clip fractions.
        renderer.matrixValues.let {
            pointValues[0] = it[0]
            pointValues[1] = it[1]
            pointValues[2] = it[2]
            pointValues[3] = it[3]
        }
        val oldScale = renderer.scale
        savedScale = oldScale

        // Apply Updates (Logic + updateMatrices)
        block.invoke()
        // Must run after block, so the targets reflect the new rotation or crop mode.
        updateMatrices()

        transformAnimator =
            ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = animationInterpolator
                this.duration = duration
                // The same listener instances are reused by every transform animation, so no
                // per-animation objects are created.
                addListener(animationEndListener)
                addUpdateListener(animationUpdateListener)
            }
        transformAnimator!!.start()
    }

    /**
     * Removing the listeners before cancel keeps the end listener from running. The corners stay
     * wherever the interrupted animation left them.
     */
    fun cancelCropAnimation() {
        cropAnimator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
        cropAnimator = null
    }

    // Target matrices computed by the renderer
    val baseMatrix = Matrix()

    val originMatrix = Matrix()

    val scaleMatrix = Matrix()

    val rotationMatrix = Matrix()

    // Renderer state captured when a transform animation starts
    val baseValues = FloatArray(9)

    val originValues = FloatArray(9)

    val scaleValues = FloatArray(9)

    val rotationValues = FloatArray(9)

    /**
     * Holds the four clip-fraction values captured at animation start, paired with the target
     * matrices above.
     */
    val pointValues = FloatArray(4)

    var savedScale = 1f

    val baseMatrixValues = FloatArray(9)

    val originMatrixValues = FloatArray(9)

    val scaleMatrixValues = FloatArray(9)

    val rotationMatrixValues = FloatArray(9)

    val scratchPointValues = FloatArray(4)

    /**
     * updateMatrices sets this to 0 when crop mode is on and 1 otherwise.
     */
    var animationProgress = 1f

    /**
     * Mirrors cancelCropAnimation: the listeners are cleared first, so cancelling does not trigger
     * the end listener.
     */
    fun cancelTransformAnimation() {
        transformAnimator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
        transformAnimator = null
    }

    // Temporary buffers for animation
    val scratchValues1 = FloatArray(9)

    val scratchValues2 = FloatArray(9)

    val scratchValues3 = FloatArray(9)

    val scratchValues4 = FloatArray(9)

    val scratchValues5 = FloatArray(4) // 2 points

    /**
     * Created once per view and attached to each new transform animator.
     */
    val animationUpdateListener =
        CropMatrixUpdateListener(this)

    val animationEndListener =
        ViewEndAnimatorListener(this)

    fun updateMatrices() {
        // Without a bitmap this returns early. The target matrices and animationProgress keep
        // their previous values.
        val currentBitmap = editState.bitmap ?: return
        val currentRotation = editState.rotation
        // Corner positions are passed only in crop mode. Otherwise null lets the renderer frame
        // the image without a crop.
        val currentCropPoints = if (editState.cropEnabled) editState.toCropPoints() else null
        renderer.computeMatrices(
            currentBitmap,
            currentRotation,
            currentCropPoints,
            baseMatrix,
            originMatrix,
            scaleMatrix,
            rotationMatrix,
            scratchPointValues,
        )

        baseMatrix.getValues(baseMatrixValues)
        originMatrix.getValues(originMatrixValues)
        scaleMatrix.getValues(scaleMatrixValues)
        rotationMatrix.getValues(rotationMatrixValues)
        animationProgress = if (editState.cropEnabled) 0f else 1f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // A drag cut short by detaching still reports its final corners before the animations are
        // dropped.
        if (editState.dragTarget != null) {
            editState.dragTarget = null
            renderer.invalidate()
            listener?.onCropChanged(editState.toCropPoints())
        }
        cancelCropAnimation()
        cancelTransformAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        val isTransforming = transformAnimator != null
        // A running transform animation drives the renderer's state through its listener, so
        // pending updates are flushed only when none is active.
        if (!isTransforming) {
            renderer.applyPendingUpdate()
        }

        val isAnimating = transformAnimator != null

        with(renderer) {
            val currentBitmap = editState.bitmap ?: return
            // The first four renderer values are clip bounds as fractions of the view size. For
            // example, (0.1, 0, 0.9, 1) on a 1000×2000 view becomes clipRect(100, 0, 900, 2000).
            val clipValues = matrixValues
            val clipLeft = clipValues[0]
            val clipTop = clipValues[1]
            val clipRight = clipValues[2]
            val clipBottom = clipValues[3]

            // Bounds at or beyond (0, 0, 1, 1) need no clip, so the bitmap is drawn directly
            // without a save or restore.
            val isClipped =
                !(clipLeft <= 0f && clipTop <= 0f && clipRight >= 1f && clipBottom >= 1f)

            if (!isClipped) {
                canvas.drawBitmap(currentBitmap, bitmapToView, null)
            } else {
                val w = view.measuredWidth.toFloat()
                val h = view.measuredHeight.toFloat()
                val count = canvas.save()
                canvas.clipRect(
                    clipLeft * w,
                    clipTop * h,
                    clipRight * w,
                    clipBottom * h,
                )
                // The try/finally restores the canvas even if drawing throws, so later drawing is
                // not left clipped.
                try {
                    canvas.drawBitmap(currentBitmap, bitmapToView, null)
                } finally {
                    canvas.restoreToCount(count)
                }
            }

            // Draw crop rect

            if (boundsDirty) {
                // The outline path is rebuilt only after layout or a drag move sets boundsDirty.
                // It is traced TL→TR→BR→BL→TL, going around the perimeter instead of in corners
                // array order, which would cross itself.
                boundsDirty = false
                clipPath.reset()
                localToView.mapPoint(editState.topLeft,
                    topLeftPoint,
                )
                clipPath.moveTo(topLeftPoint)
                localToView.mapPoint(editState.topRight, topLeftPoint)
                clipPath.lineTo(topLeftPoint)
                localToView.mapPoint(editState.bottomRight,
                    topLeftPoint,
                )
                clipPath.lineTo(topLeftPoint)
                localToView.mapPoint(editState.bottomLeft,
                    topLeftPoint,
                )
                clipPath.lineTo(topLeftPoint)
                localToView.mapPoint(editState.topLeft, topLeftPoint)
                clipPath.lineTo(topLeftPoint)

                // ab runs along the diagonal from bottomLeft to topRight, and dc along the
                // diagonal from bottomRight to topLeft. t and s are cross-product ratios over a
                // shared denominator. Both falling in [0, 1] is the condition checkR tests.
                val ab =
                    PointMath.subtract(
                        editState.topRight,
                        editState.bottomLeft,
                    )
                val dc =
                    PointMath.subtract(
                        editState.topLeft,
                        editState.bottomRight,
                    )
                val denom = VectorMath.cross(ab, dc)
                val bc =
                    PointMath.subtract(
                        editState.bottomRight,
                        editState.bottomLeft,
                    )
                val t = VectorMath.cross(bc, dc) / denom
                val s =
                    VectorMath.cross(
                        PointMath.subtract(
                            editState.bottomRight,
                            editState.bottomLeft,
                        ),
                        ab,
                    ) / denom
                // The quad is valid when its diagonals intersect
                fun checkR(t: Float, s: Float) = !(t < 0f) && !(t > 1f) && !(s < 0f) && !(s > 1f)
                drawMode = checkR(t, s)
            }

            // Clamps computed alphas into the 0–255 range that Paint accepts. For example, scale
            // 1.5 gives 382, which becomes 255.
            fun Int.sanitize() = this.coerceIn(0, 255)

            resources.gridPaint.value.apply {
                // The integer part 255*120/255 evaluates to 120, so grid alpha is 120 × scale.
                // Scale 0.5 gives 60.
                alpha = (255 * 120 / 255 * scale).toInt().sanitize()
            }
            val curveScrimPaint = resources.getFillPaint().apply {
                alpha = (255 * scale).toInt().sanitize()
            }
            resources.dimPaint.value.apply {
                alpha = (255 * scale).toInt().sanitize()
            }
            resources.magnifierBorderPaint.value.apply {
                alpha = (255 * scale).toInt().sanitize()
            }
            resources.outlinePaint.value.apply {
                alpha = (255 * scale).toInt().sanitize()
            }

            // drawMode, from the diagonal test above, picks the fill paint. Otherwise dimPaint is
            // used.
            canvas.drawPath(
                clipPath,
                when {
                    drawMode -> curveScrimPaint
                    else -> resources.dimPaint.value
                },
            )

            // Draw borders
            bottomRightPoint.let { dst ->
                localToView.mapPoint(editState.topLeft, dst)
                drawPoint(canvas, dst, 0)
            }
            bottomLeftPoint.let { dst ->
                localToView.mapPoint(editState.topRight, dst)
                drawPoint(canvas, dst, 1)
            }
            centerPoint.let { dst ->
                localToView.mapPoint(editState.bottomLeft, dst)
                drawPoint(canvas, dst, 2)
            }
            tempPoint.let { dst ->
                localToView.mapPoint(editState.bottomRight, dst)
                drawPoint(canvas, dst, 3)
            }

            // The edges are drawn top, left, right, bottom, in the same order the edge candidates
            // are added in onTouchEvent.
            drawLine(canvas, bottomRightPoint, bottomLeftPoint, 0)
            drawLine(canvas, bottomRightPoint, centerPoint, 1)
            drawLine(canvas, bottomLeftPoint, tempPoint, 2)
            drawLine(canvas, centerPoint, tempPoint, 3)

            // During a transform animation, only the image and outline are drawn. The magnifier is
            // skipped.
            if (isAnimating) {
                return
            }

            val availW = contentWidth()
            val availH = contentHeight()

            val ptr = editState.dragTarget
            if (ptr != null) {
                val bitmap = editState.bitmap
                // The magnifier transform and outline are rebuilt only when pathDirty is set,
                // which happens on touch down, move and layout.
                if (bitmap != null && pathDirty) {
                    pathDirty = false
                    // The drag target's centre is mapped into bitmap pixels. The translation then
                    // moves that pixel to the origin, so rotation and scaling happen around it.
                    localToBitmap.mapPoint(ptr.center,
                        topLeftPoint,
                    )

                    pointsMatrix.setTranslate(
                        -topLeftPoint.x,
                        -topLeftPoint.y,
                    )
                    val degrees = editState.rotation.degrees
                    if (degrees != 0) {
                        pointsMatrix.postRotate(degrees.toFloat())
                    }
                    // s is the scale that fits the bitmap into the available area, with width and
                    // height swapped for quarter turns. Example: a 4000×3000 bitmap at R0 in
                    // 1000×2000. Since 0.75 is not greater than 2, s = 1000/4000 = 0.25, and ro =
                    // 0.5.
                    val s = when {
                        RotationUtils.isQuarterTurn(editState.rotation) -> {
                            if (bitmap.width / bitmap.height.toFloat() > availH / availW
                            ) {
                                availH / bitmap.width.toFloat()
                            } else {
                                availW / bitmap.height.toFloat()
                            }
                        }

                        else -> {
                            if (bitmap.height / bitmap.width.toFloat() > availH / availW
                            ) {
                                availH / bitmap.height.toFloat()
                            } else {
                                availW / bitmap.width.toFloat()
                            }
                        }
                    }
                    val ro = s * 2f
                    pointsMatrix.postScale(
                        ro,
                        ro,
                        0f,
                        0f,
                    )
                    val handleSize = resources.handleOffset + resources.handleGap
                    // This places the dragged pixel at (handleOffset + handleGap) on both axes
                    // inside the magnifier area.
                    pointsMatrix.postTranslate(handleSize, handleSize)

                    // The outline gets the same treatment in view space: centre on the drag point,
                    // double the size, then apply the same offset.
                    cornerMatrix.set(localToView)
                    localToView.mapPoint(ptr.center, topLeftPoint)
                    cornerMatrix.postTranslate(
                        -topLeftPoint.x,
                        -topLeftPoint.y,
                    )
                    cornerMatrix.postScale(2f, 2f, 0f, 0f)
                    cornerMatrix.postTranslate(handleSize, handleSize)

                    handlePath.reset()
                    cornerMatrix.mapPoint(editState.topLeft,
                        topLeftPoint,
                    )
                    handlePath.moveTo(topLeftPoint)
                    cornerMatrix.mapPoint(editState.topRight,
                        topLeftPoint,
                    )
                    handlePath.lineTo(topLeftPoint)
                    cornerMatrix.mapPoint(editState.bottomRight,
                        topLeftPoint,
                    )
                    handlePath.lineTo(topLeftPoint)
                    cornerMatrix.mapPoint(editState.bottomLeft,
                        topLeftPoint,
                    )
                    handlePath.lineTo(topLeftPoint)
                    cornerMatrix.mapPoint(editState.topLeft,
                        topLeftPoint,
                    )
                    handlePath.lineTo(topLeftPoint)
                }
            }

            val bmp = editState.bitmap
            if (bmp != null) {
                val mPtr = editState.dragTarget
                if (mPtr != null) {
                    localToView.mapPoint(mPtr.center, topLeftPoint)
                    val handleSize = resources.handleOffset
                    val margin =
                        handleSize * 2f + resources.handleGap * 1.1f
                    // When the drag point falls within the magnifier's corner region near the
                    // top-left, the magnifier is shifted to the right edge by canvas.width − 2 ×
                    // handleSpan.
                    val isTopLeft = topLeftPoint.x <= margin && topLeftPoint.y <= margin

                    val count = canvas.save()
                    val r = resources.handleSpan
                    if (isTopLeft) {
                        val dx = canvas.width - r * 2f
                        canvas.translate(dx, 0f)
                    }

                    // This local clipPath is the magnifier shape and shadows the renderer's
                    // outline path of the same name.
                    val clipPath = resources.magnifierPath.value
                    val clipCount = canvas.save()
                    canvas.clipPath(clipPath)
                    try {
                        canvas.drawCircle(
                            r,
                            r,
                            handleSize,
                            resources.outlinePaint.value,
                        )

                        canvas.drawBitmap(bmp, pointsMatrix, null)
                        canvas.drawPath(
                            handlePath,
                            if (drawMode) resources.getFillPaint() else resources.dimPaint.value,
                        )

                        run {
                            val shape =
                                mPtr
                            val pt =
                                resources.cornerPoint

                            // A corner drag draws a point marker. An edge drag draws a handle
                            // oriented along the unit vector from the edge's first point to its
                            // second, measured in view space.
                            when (shape) {
                                is CropShape.PointShape -> drawPoint(
                                    canvas,
                                    pt,
                                    0,
                                )

                                is CropShape.QuadShape -> {
                                    val anchor = shape.a
                                    localToView.mapPoint(anchor,
                                        topLeftPoint,
                                    )

                                    val corner = shape.b
                                    val cornerPt =
                                        topRightPoint
                                    localToView.mapPoint(corner,
                                        cornerPt,
                                    )

                                    val vec = PointF(cornerPt.x, cornerPt.y)
                                    vec.offset(
                                        -topLeftPoint.x,
                                        -topLeftPoint.y,
                                    )
                                    val normVec = PointMath.normalize(vec)
                                    drawHandle(canvas, pt, normVec)
                                }
                            }
                            canvas.drawPath(
                                clipPath,
                                resources.magnifierBorderPaint.value,
                            )
                        }
                    } finally {
                        canvas.restoreToCount(clipCount)
                    }
                    canvas.restoreToCount(count)
                }
            }
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // A size change invalidates the cached matrices, the outline path and the magnifier
        // transform. Each is recomputed on the next draw.
        renderer.matricesDirty = true
        renderer.boundsDirty = true
        renderer.pathDirty = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // New gestures require crop mode off and no running transform. Up and cancel always get
        // through, so a drag started before either condition changed can still finish and report.
        val isEditing = !editState.cropEnabled && transformAnimator == null
        val isRelease = event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL
        if (!isEditing && !isRelease) return false

        val x = event.x
        val y = event.y
        val downPoint = touchHandler.downPoint
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Holds eight candidates: the four corners, then four edges. Each edge is a
                // QuadShape whose first two points are the edge endpoints and whose last two are
                // the opposite corners, each paired with its endpoint as an anchor.
                val candidates = touchHandler.candidates
                candidates.clear()
                for (corner in editState.corners) {
                    val distance = touchHandler.distanceToPoint(corner, x, y)
                    candidates.add(Pair(distance, CropShape.PointShape(corner)))
                }
                val topLeft = editState.topLeft
                val topRight = editState.topRight
                val bottomLeft = editState.bottomLeft
                val bottomRight = editState.bottomRight
                candidates.add(
                    Pair(
                        touchHandler.distanceToSegment(topLeft, topRight, x, y),
                        CropShape.QuadShape(topLeft, topRight, bottomLeft, bottomRight),
                    ),
                )
                candidates.add(
                    Pair(
                        touchHandler.distanceToSegment(topLeft, bottomLeft, x, y),
                        CropShape.QuadShape(topLeft, bottomLeft, topRight, bottomRight),
                    ),
                )
                candidates.add(
                    Pair(
                        touchHandler.distanceToSegment(topRight, bottomRight, x, y),
                        CropShape.QuadShape(topRight, bottomRight, topLeft, bottomLeft),
                    ),
                )
                candidates.add(
                    Pair(
                        touchHandler.distanceToSegment(bottomLeft, bottomRight, x, y),
                        CropShape.QuadShape(bottomLeft, bottomRight, topLeft, topRight),
                    ),
                )

                // Pick the nearest shape within the touch radius
                var nearest: Pair<Float, CropShape>? = null
                // The strict comparison keeps the earlier candidate on a tie, so a corner beats an
                // edge at equal distance. Anything beyond touchRadius is ignored.
                for (candidate in candidates) {
                    if ((nearest?.first ?: Float.MAX_VALUE) > candidate.first &&
                        candidate.first <= touchHandler.touchRadius
                    ) {
                        nearest = candidate
                    }
                }
                // If nothing is in range, DOWN returns false. Android then sends none of this
                // gesture's later events to the view.
                val target = nearest?.second ?: return false

                // Stops parent containers from intercepting the rest of the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                downPoint.set(x, y)
                // Moves are computed as the total displacement from downPoint applied to
                // dragStartPoints, not as small steps between events.
                touchHandler.dragStartPoints = target.points
                editState.dragTarget = target
                renderer.pathDirty = true
                renderer.invalidate()
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val target = editState.dragTarget ?: return false
                val viewToLocal = renderer.viewToLocal
                val dx = x - downPoint.x
                val dy = y - downPoint.y
                val delta = touchHandler.dragDelta
                val buffer = FloatArray(2)
                buffer[0] = dx
                buffer[1] = dy
                // mapVectors ignores translation, so the view-space finger displacement becomes a
                // local-space displacement.
                viewToLocal.mapVectors(buffer)
                delta.set(buffer[0], buffer[1])

                when (target) {
                    is CropShape.PointShape -> {
                        val point = target.point
                        val constraint = touchHandler.getConstraint(point)
                        val moved = PointMath.copy(point)
                        val start = touchHandler.dragStartPoints[0]
                        moved.set(start.x + delta.x, start.y + delta.y)
                        // Constraints are applied until a pass returns false, and only then is the
                        // point committed. If all 20 passes return true, the corner keeps its
                        // position from the previous event.
                        for (i in 0 until 20) {
                            if (!touchHandler.applyConstraint(moved, constraint)) {
                                point.set(moved)
                                break
                            }
                        }
                    }

                    is CropShape.QuadShape -> {
                        val first = target.a
                        val movedFirst = PointMath.copy(first)
                        val second = target.b
                        val movedSecond = PointMath.copy(second)
                        val firstConstraint = touchHandler.getConstraint(first)
                        val secondConstraint = touchHandler.getConstraint(second)
                        val startPoints = touchHandler.dragStartPoints
                        val firstStart = startPoints[0]
                        val secondStart = startPoints[1]
                        // Both endpoints receive the same displacement, scaled per axis by the
                        // shape's horizontalFactor and verticalFactor.
                        movedFirst.set(
                            delta.x * target.horizontalFactor + firstStart.x,
                            delta.y * target.verticalFactor + firstStart.y,
                        )
                        movedSecond.set(
                            delta.x * target.horizontalFactor + secondStart.x,
                            delta.y * target.verticalFactor + secondStart.y,
                        )

                        val firstAnchor = target.c
                        val firstOffset = PointF(movedFirst.x, movedFirst.y)
                        firstOffset.offset(-firstAnchor.x, -firstAnchor.y)
                        val secondAnchor = target.d
                        val secondOffset = PointF(movedSecond.x, movedSecond.y)
                        secondOffset.offset(-secondAnchor.x, -secondAnchor.y)

                        // Keep each moved point a minimum distance ahead of its anchor
                        val firstDirection = target.topEdge
                        // A negative dot product means the point crossed behind its anchor. Either
                        // case snaps it to anchor + 0.135 × direction. Example: anchor (0, 1) with
                        // topEdge (0, −1) and moved point (0, 0.95). The offset length is 0.05, so
                        // the point becomes (0, 0.865).
                        if (firstOffset.x * firstDirection.x + firstOffset.y * firstDirection.y < 0f ||
                            firstOffset.length() < 0.135f
                        ) {
                            val minOffset = PointF(firstDirection.x * 0.135f, firstDirection.y * 0.135f)
                            val clamped = PointF(firstAnchor.x, firstAnchor.y)
                            clamped.offset(minOffset.x, minOffset.y)
                            movedFirst.set(clamped)
                        }
                        val secondDirection = target.bottomEdge
                        if (secondOffset.x * secondDirection.x + secondOffset.y * secondDirection.y < 0f ||
                            secondOffset.length() < 0.135f
                        ) {
                            val minOffset = PointF(secondDirection.x * 0.135f, secondDirection.y * 0.135f)
                            val clamped = PointF(secondAnchor.x, secondAnchor.y)
                            clamped.offset(minOffset.x, minOffset.y)
                            movedSecond.set(clamped)
                        }

                        // Uses the non-short-circuit or, so both constraints run on every pass.
                        // The edge moves only after a pass in which neither reports a change, and
                        // stays put if 50 passes never settle.
                        for (i in 0 until 50) {
                            if (!(touchHandler.applyConstraint(movedFirst, firstConstraint) or
                                    touchHandler.applyConstraint(movedSecond, secondConstraint))
                            ) {
                                first.set(movedFirst)
                                second.set(movedSecond)
                                break
                            }
                        }
                    }
                }
                // Both flags are set, so the outline and the magnifier are rebuilt on the next
                // draw.
                renderer.boundsDirty = true
                renderer.invalidate()
                renderer.pathDirty = true
                renderer.invalidate()
                true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A release with no active drag is not consumed.
                if (editState.dragTarget == null) return false
                editState.dragTarget = null
                renderer.invalidate()
                listener?.onCropChanged(editState.toCropPoints())
                true
            }

            else -> false
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun lerpPoint(a: PointF, b: PointF, t: Float): PointF {
            return PointF(
                VectorMath.lerp(a.x, b.x, t),
                VectorMath.lerp(a.y, b.y, t),
            )
        }
    }

}

/*
 * Maps a bitmap into the edit view and draws the crop decorations over it; the bitmap may be
 * cropped to a four-corner quad and rotated. computeMatrices fits the result inside the content
 * area, which is the view less a handleSize margin on every side. It yields local-to-bitmap,
 * bitmap-to-view, local-to-view and view-to-local matrices, plus a clip rectangle in view
 * fractions. applyPendingUpdate reruns it only while matricesDirty is set, and invalidateAll sets
 * every dirty flag before posting a redraw. The draw helpers paint a white body, then an accent or
 * dim border picked by drawMode.
 */
package app.imagecrop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import app.image.Rotation
import shared.PointMath
import app.util.RotationUtils
import com.dranovel.docscan.DocScanNative
import com.dranovel.docscanner.domain.scanner.CropPoints
import com.dranovel.docscanner.ui.imagecrop.editview.CropEditState
import com.dranovel.docscanner.ui.imagecrop.editview.ImageCropEditView
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min

class CropEditRenderer(
	val view: ImageCropEditView,
	val resources: CropEditResources,
	val editState: CropEditState,
) {
	/**
	 * Before measurement the measured size is 0, so this is negative, -2 × handleSize.
	 */
	fun contentWidth(): Float = view.measuredWidth - resources.handleSize * 2.0f

	fun contentHeight(): Float = view.measuredHeight - resources.handleSize * 2.0f

	val clipPath = Path()
	val pointsMatrix = Matrix()
	val cornerMatrix = Matrix()
	val handlePath = Path()

	val rotateMatrix = Matrix()
	val topLeftPoint = PointF()
	val topRightPoint = PointF()
	val bottomRightPoint = PointF()
	val bottomLeftPoint = PointF()
	val centerPoint = PointF()

	val tempPoint = PointF()
	val srcPoints = FloatArray(8)
	val dstPoints = FloatArray(8)
	/**
	 * Only matricesDirty is read and cleared in this class; boundsDirty and pathDirty are only
	 * ever set here.
	 */
	var matricesDirty = false
	var boundsDirty = false
	var pathDirty = false
	var drawMode = true
	val localToBitmap = Matrix()
	val bitmapToView = Matrix()
	val localToView = Matrix()
	val viewToLocal = Matrix()
	/**
	 * Receives the clip rectangle from computeMatrices as left, top, right and bottom fractions of
	 * the view size.
	 */
	val matrixValues = FloatArray(4)
	var scale = 1.0f

	companion object {
		fun invalidateAll(renderer: CropEditRenderer) {
			renderer.matricesDirty = true
			renderer.boundsDirty = true
			renderer.pathDirty = true
			renderer.invalidate()
		}
	}

	fun computeMatrices(
		bitmap: Bitmap,
		rotation: Rotation,
		points: CropPoints?,
		outLocalToBitmapMatrix: Matrix,
		outBitmapToViewMatrix: Matrix,
		outLocalToViewMatrix: Matrix,
		outViewToLocalMatrix: Matrix,
		outClipValues: FloatArray,
	) {
		val drawableWidth = bitmap.width.toFloat()
		val drawableHeight = bitmap.height.toFloat()
		val width: Float
		val height: Float
		if (points != null) {
			val value = DocScanNative.computeCroppedImageSize(
				drawableWidth.toInt(),
				drawableHeight.toInt(),
				points.topLeft.x,
				points.topLeft.y,
				points.topRight.x,
				points.topRight.y,
				points.bottomLeft.x,
				points.bottomLeft.y,
				points.bottomRight.x,
				points.bottomRight.y,
			)
			// The native size is floored at 50 on each axis, so a collapsed quad cannot feed a
			// zero width or height into the aspect ratio and scale below.
			width = max(value.x, 50.0f)
			height = max(value.y, 50.0f)
		} else {
			width = drawableWidth
			height = drawableHeight
		}

		val sizeWidth = if (RotationUtils.isSwapped(rotation)) height else width
		val sizeHeight = if (RotationUtils.isSwapped(rotation)) width else height
		// Fit-inside scale: a target taller than the content area fits by height, otherwise by
		// width. Example: content 1000×800 and size 2000×1000 give 0.5 < 0.8, so the scale is
		// 1000/2000 = 0.5 and the image fills 1000×500.
		val scaleValue =
			if (sizeHeight / sizeWidth > contentHeight() / contentWidth()) contentHeight() / sizeHeight else contentWidth() / sizeWidth
		outLocalToBitmapMatrix.setScale(width, height)
		val handleSize = resources.handleSize
		val degrees = rotation.degrees
		if (points != null) {
			// Corners are 0..1 coordinates scaled to bitmap pixels, listed clockwise from
			// top-left. dstPoints pairs them with the unit square's corners in the same order, so
			// setPolyToPoly yields a perspective map from the quad onto 0..1.
			srcPoints[0] = points.topLeft.x * drawableWidth
			srcPoints[1] = points.topLeft.y * drawableHeight
			srcPoints[2] = points.topRight.x * drawableWidth
			srcPoints[3] = points.topRight.y * drawableHeight
			srcPoints[4] = points.bottomRight.x * drawableWidth
			srcPoints[5] = points.bottomRight.y * drawableHeight
			srcPoints[6] = points.bottomLeft.x * drawableWidth
			srcPoints[7] = points.bottomLeft.y * drawableHeight
			dstPoints[0] = 0.0f
			dstPoints[1] = 0.0f
			dstPoints[2] = 1.0f
			dstPoints[3] = 0.0f
			dstPoints[4] = 1.0f
			dstPoints[5] = 1.0f
			dstPoints[6] = 0.0f
			dstPoints[7] = 1.0f
			outBitmapToViewMatrix.reset()
			outBitmapToViewMatrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4)
			// Centers the unit square on the origin so rotation and scaling act about its middle;
			// the last translate moves that middle to the content center, shifted by the handle
			// margin.
			outBitmapToViewMatrix.postTranslate(-0.5f, -0.5f)
			outBitmapToViewMatrix.postRotate(degrees.toFloat())
			outBitmapToViewMatrix.postScale(sizeWidth * scaleValue, sizeHeight * scaleValue)
			outBitmapToViewMatrix.postTranslate(
				(contentWidth() * 0.5f + handleSize),
				(contentHeight() * 0.5f + handleSize),
			)
			// Local coordinates are 0..1 over the whole bitmap, so they are scaled to pixels
			// before the quad mapping.
			outLocalToViewMatrix.setScale(drawableWidth, drawableHeight)
			outLocalToViewMatrix.postConcat(outBitmapToViewMatrix)
		} else {
			outBitmapToViewMatrix.reset()
			// Without a crop, bitmap pixels are centered, rotated, uniformly scaled and moved to
			// the content center; local 0..1 coordinates reach pixels through localToBitmap first.
			outBitmapToViewMatrix.postTranslate(-width * 0.5f, -height * 0.5f)
			if (degrees != 0) {
				outBitmapToViewMatrix.postRotate(degrees.toFloat())
			}
			outBitmapToViewMatrix.postScale(scaleValue, scaleValue)
			outBitmapToViewMatrix.postTranslate(
				(contentWidth() * 0.5f + handleSize),
				(contentHeight() * 0.5f + handleSize),
			)
			outLocalToViewMatrix.set(outLocalToBitmapMatrix)
			outLocalToViewMatrix.postConcat(outBitmapToViewMatrix)
		}

		// The clip rectangle is the fitted image centered in the full view, in fractions. Example:
		// handleSize 20, content width 1000 and scaled width 1000 give a view width of 1040 and
		// offsetX 20, so left is 20/1040 ≈ 0.019 and right is 1020/1040 ≈ 0.981.
		val viewWidth = handleSize * 2.0f + contentWidth()
		val viewHeight = 2.0f * handleSize + contentHeight()
		val scaledWidth = sizeWidth * scaleValue
		val offsetX = (viewWidth - scaledWidth) * 0.5f
		val scaledHeight = sizeHeight * scaleValue
		val offsetY = (viewHeight - scaledHeight) * 0.5f
		outClipValues[0] = offsetX / viewWidth
		outClipValues[1] = offsetY / viewHeight
		outClipValues[2] = (offsetX + scaledWidth) / viewWidth
		outClipValues[3] = (offsetY + scaledHeight) / viewHeight
		// Matrix.invert leaves viewToLocal unchanged when localToView is singular.
		outLocalToViewMatrix.invert(outViewToLocalMatrix)
	}

	fun applyPendingUpdate() {
		// With no bitmap this returns early and keeps matricesDirty set, so the recompute happens
		// on a later call once a bitmap exists.
		val bitmap = editState.bitmap ?: return
		if (matricesDirty) {
			computeMatrices(
				bitmap,
				editState.rotation,
				if (editState.cropEnabled) editState.toCropPoints() else null,
				localToBitmap,
				bitmapToView,
				localToView,
				viewToLocal,
				matrixValues,
			)
			// Set to 0 while cropping is enabled and 1 otherwise; CropMatrixUpdateListener
			// interpolates this value per frame.
			scale = if (editState.cropEnabled) 0.0f else 1.0f
			matricesDirty = false
		}
	}

	fun drawLine(
		canvas: Canvas,
		start: PointF,
		end: PointF,
		index: Int,
	) {
		val centerX = (start.x + end.x) * 0.5f
		val centerY = (start.y + end.y) * 0.5f
		// The bar is drawn in a frame rotated to the segment's direction and centered on its
		// midpoint; atan2 gives radians, which are converted to degrees for setRotate.
		var vector = PointMath.normalize(PointF(end.x, end.y).apply { offset(-start.x, -start.y) })
		val length = PointF(end.x, end.y).apply { offset(-start.x, -start.y) }.length()
		var rotation = (atan2(vector.y.toDouble(), vector.x.toDouble()).toFloat() * 180.0f / PI).toFloat()
		// rotateMatrix is scratch space shared with drawHandle and is overwritten on every call.
		val matrix = rotateMatrix
		matrix.setRotate(rotation)
		matrix.postTranslate(centerX, centerY)
		// restoreToCount in finally undoes the concat even if a draw throws, so later drawing is
		// not left rotated.
		val angle = canvas.save()
		canvas.concat(matrix)

		try {
			// Outline first, then the fill on top.
			val strokeWidth = min(length, resources.handleLength.toFloat()) * 0.5f
			val strokeHeight = resources.handleThickness * 0.5f
			val curve = resources.strokeWidth
			// With drawMode true the accent border paint is used; with false, the secondary-color
			// dim paint.
			val paint = if (drawMode) resources.getFillPaint() else resources.dimPaint.value
			canvas.drawRoundRect(-strokeWidth, -strokeHeight, strokeWidth, strokeHeight, curve, curve, resources.outlinePaint.value)
			canvas.drawRoundRect(-strokeWidth, -strokeHeight, strokeWidth, strokeHeight, curve, curve, paint)
		} finally {
			canvas.restoreToCount(angle)
		}
	}

	fun drawHandle(
		canvas: Canvas,
		center: PointF,
		direction: PointF,
	) {
		// Only the angle of direction matters, so it need not be normalized; a zero vector gives
		// atan2(0, 0) = 0 and a horizontal handle.
		var rotation = (atan2(direction.y.toDouble(), direction.x.toDouble()).toFloat() * 180.0f / PI).toFloat()
		val matrix = rotateMatrix
		matrix.setRotate(rotation)
		matrix.postTranslate(center.x, center.y)
		val angle = canvas.save()
		canvas.concat(matrix)

		try {
			// Unlike drawLine, the handle always has the full handleLength.
			val strokeWidth = resources.handleLength * 0.5f
			val strokeHeight = resources.handleThickness * 0.5f
			val arc = resources.strokeWidth
			val paint = if (drawMode) resources.getFillPaint() else resources.dimPaint.value
			canvas.drawRoundRect(-strokeWidth, -strokeHeight, strokeWidth, strokeHeight, arc, arc, resources.outlinePaint.value)
			canvas.drawRoundRect(-strokeWidth, -strokeHeight, strokeWidth, strokeHeight, arc, arc, paint)
		} finally {
			canvas.restoreToCount(angle)
		}
	}

	fun drawPoint(
		canvas: Canvas,
		point: PointF,
		flag: Int,
	) {
		val fillPaint = if (drawMode) resources.getFillPaint() else resources.dimPaint.value
		// Draws a corner dot of radius resources.strokeWidth: white body first, then the colored
		// ring.
		canvas.drawCircle(point.x, point.y, resources.strokeWidth, resources.outlinePaint.value)
		canvas.drawCircle(point.x, point.y, resources.strokeWidth, fillPaint)
	}

	fun invalidate() {
		// postInvalidate schedules the redraw on the UI thread, so animator listeners can call
		// this from any thread.
		view.postInvalidate()
	}
}

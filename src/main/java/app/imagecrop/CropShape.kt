/*
 * Two crop shapes, each giving a points list of fresh copies and a center: QuadShape treats a and
 * b as an edge and its midpoint, and PointShape wraps one point.
 */
package app.imagecrop

import android.graphics.PointF
import shared.PointMath
import kotlin.math.abs

sealed class CropShape {
	abstract val points: Array<PointF>
	abstract val center: PointF

	final class QuadShape(
		val a: PointF,
		val b: PointF,
		val c: PointF,
		val d: PointF,
	) : CropShape() {
		val topEdge = PointMath.normalize(PointMath.subtract(a, c))
		val bottomEdge = PointMath.normalize(PointMath.subtract(b, d))
		val centerPoint = PointF()
		val horizontalFactor: Float
		val verticalFactor: Float

		init {
			val horizontal = PointMath.normalize(PointMath.subtract(b, a))
			// The dominant axis of the a-to-b direction sets the flags: a(0,0) and b(0,10) give
			// (0,1), so horizontalFactor is 1; an exact diagonal gives verticalFactor 1.
			val isHorizontal = abs(horizontal.y) > abs(horizontal.x)
			horizontalFactor = if (isHorizontal) 1.0f else 0.0f
			verticalFactor = if (isHorizontal) 0.0f else 1.0f
		}

		override val points: Array<PointF>
			get() = arrayOf(PointMath.copy(this.a), PointMath.copy(this.b))

		override val center: PointF
			get() {
				// Returns the shared centerPoint, which is overwritten on each read.
				val center = this.centerPoint
				center.set((this.a.x + this.b.x) * 0.5f, (this.a.y + this.b.y) * 0.5f)
				return center
			}
	}

	final class PointShape(val point: PointF) : CropShape() {
		override val points: Array<PointF>
			get() = arrayOf(PointMath.copy(this.point))

		/**
		 * Returns the stored point itself, not a copy.
		 */
		override val center: PointF
			get() = this.point
	}
}

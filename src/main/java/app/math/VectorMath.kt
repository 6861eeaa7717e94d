package app.math

import android.graphics.PointF

/**
 * Plane vector helpers for the crop editor's geometry.
 */
object VectorMath {
    /** The z component of a × b. */
    fun cross(a: PointF, b: PointF): Float = a.x * b.y - a.y * b.x

    fun lerp(a: Float, b: Float, t: Float): Float = a + (b - a) * t
}

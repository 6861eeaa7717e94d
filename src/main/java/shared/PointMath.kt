package shared

import android.graphics.PointF

/**
 * Vector helpers on PointF for the scanner's and the crop editor's geometry.
 */
object PointMath {
    fun subtract(a: PointF, b: PointF): PointF = PointF(a.x - b.x, a.y - b.y)

    fun copy(a: PointF): PointF = PointF(a.x, a.y)

    /** The unit vector in a's direction; a zero vector stays zero. */
    fun normalize(a: PointF): PointF {
        val len = a.length()
        return if (len == 0f) PointF(0f, 0f) else PointF(a.x / len, a.y / len)
    }
}

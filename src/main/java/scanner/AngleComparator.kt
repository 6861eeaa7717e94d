package scanner

import android.graphics.PointF
import shared.PointMath

/**
 * Orders points by angle around mCenter. The sweep starts at +x and runs counterclockwise on
 * screen, because y is negated for downward-growing screen coordinates.
 */
class AngleComparator(private val mCenter: PointF) :
    Comparator<PointF> {
    override fun compare(lhs: PointF, rhs: PointF): Int {
        val a = atan2(PointMath.normalize(PointMath.subtract(lhs, mCenter)))
        val b = atan2(PointMath.normalize(PointMath.subtract(rhs, mCenter)))
        return a.compareTo(b)
    }

    private companion object {
        fun atan2(p: PointF): Float {
            // angle of the direction with y negated, in the (-π , +π] range.
            var atan2 = kotlin.math.atan2(-p.y, p.x)

            // if the angle is negative, then add (+2π)
            if (atan2 < 0) atan2 += Math.PI.toFloat() * 2F

            // returns a value within [0 , +2π) range.
            return atan2
        }
    }
}

/*
 * Orders points by their distance from the origin, shortest first.
 */
package scanner

import android.graphics.PointF

class PointFLengthComparator : Comparator<PointF> {
    override fun compare(lhs: PointF, rhs: PointF): Int {
        val ll = lhs.length()
        val rl = rhs.length()
        return ll.compareTo(rl)
    }
}

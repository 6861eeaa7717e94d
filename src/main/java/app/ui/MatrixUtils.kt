package app.ui

import android.graphics.Matrix
import android.graphics.PointF

object MatrixUtils {
    /**
     * srcPoint and dstPoint may be the same object, since both coordinates are read before
     * dstPoint is written.
     */
    fun Matrix.mapPoint(srcPoint: PointF, dstPoint: PointF) {
        tempPoints[0] = srcPoint.x
        tempPoints[1] = srcPoint.y
        mapPoints(tempPoints)
        dstPoint.set(tempPoints[0], tempPoints[1])
    }

    // Shared scratch buffer, so not safe to use from several threads at once
    private val tempPoints = FloatArray(2)
}

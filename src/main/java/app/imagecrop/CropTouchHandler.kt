package app.imagecrop

import android.graphics.PointF
import android.graphics.RectF
import app.ui.MatrixUtils.mapPoint
import app.util.DensityUtils
import com.dranovel.docscanner.ui.imagecrop.editview.CropEditState
import kotlin.math.hypot

/**
 * Touch state of the crop editor: which corner or edge is nearest a touch (in view pixels), where
 * the drag started, and the bounds a dragged crop point must stay in (the image, 0 to 1 in local
 * space).
 */
class CropTouchHandler(
    val editState: CropEditState,
    val renderer: CropEditRenderer,
) {
    val downPoint = PointF()

    val candidates = ArrayList<Pair<Float, CropShape>>()

    /** Touches farther than this from every corner and edge start no drag. */
    val touchRadius = DensityUtils.dp(40f).toFloat()

    var dragStartPoints: Array<PointF> = emptyArray()

    /** The drag so far, in local space. */
    val dragDelta = PointF()

    private val bounds = RectF(0f, 0f, 1f, 1f)
    private val a = PointF()
    private val b = PointF()

    fun distanceToPoint(point: PointF, x: Float, y: Float): Float {
        renderer.localToView.mapPoint(point, a)
        return hypot(a.x - x, a.y - y)
    }

    fun distanceToSegment(start: PointF, end: PointF, x: Float, y: Float): Float {
        renderer.localToView.mapPoint(start, a)
        renderer.localToView.mapPoint(end, b)
        val dx = b.x - a.x
        val dy = b.y - a.y
        val lengthSquared = dx * dx + dy * dy
        val t = if (lengthSquared == 0f) 0f else (((x - a.x) * dx + (y - a.y) * dy) / lengthSquared).coerceIn(0f, 1f)
        return hypot(a.x + t * dx - x, a.y + t * dy - y)
    }

    @Suppress("UNUSED_PARAMETER")
    fun getConstraint(point: PointF): RectF = bounds

    /** Moves point into the constraint; true when it had to be moved. */
    fun applyConstraint(point: PointF, constraint: RectF): Boolean {
        val x = point.x.coerceIn(constraint.left, constraint.right)
        val y = point.y.coerceIn(constraint.top, constraint.bottom)
        if (x == point.x && y == point.y) return false
        point.set(x, y)
        return true
    }
}

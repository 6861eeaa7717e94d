package com.dranovel.docscanner.ui.signatureeditor.signaturepadview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.stroke.BezierPoints
import app.stroke.BezierStroke
import app.stroke.SegmentEndpoints
import app.stroke.TimedPoint
import units.dp2px
import java.util.LinkedList
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.sqrt

/**
 * The pad a signature is drawn on. Each touch from down to up makes one group of Bezier strokes;
 * the groups on screen are undoPaths, the undone ones redoPaths (the undo and redo buttons move
 * groups between them and replay undoPaths through drawStroke). A stroke's width follows the
 * finger's speed: slower is thicker, between a half and the whole pen width.
 */
class SignaturePadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    interface Listener {
        fun onPadCleared()

        fun onPathsUpdated()
    }

    @JvmField
    var listener: Listener? = null

    @JvmField
    val undoPaths = LinkedList<ArrayList<BezierStroke>>()
    @JvmField
    val redoPaths = LinkedList<ArrayList<BezierStroke>>()

    /** Every stroke on the pad, oldest first. */
    val paths: List<BezierStroke>
        get() = undoPaths.flatten()

    var penColor: Int = Color.BLACK

    private var maxWidth = dp2px(DEFAULT_STROKE_WIDTH, resources.displayMetrics)

    private var onSigned: ((isDirty: Boolean, isUndoable: Boolean) -> Unit)? = null

    private var bitmap: Bitmap? = null
    @JvmField
    var bitmapCanvas: Canvas? = null

    private val points = ArrayList<TimedPoint>()
    private var currentGroup: ArrayList<BezierStroke>? = null
    private var lastVelocity = 0f
    private var lastWidth = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    fun setPenWidth(widthPx: Float) {
        maxWidth = widthPx
    }

    fun setOnSignedListener(onSigned: (isDirty: Boolean, isUndoable: Boolean) -> Unit) {
        this.onSigned = onSigned
    }

    /** Forgets the points of the stroke being drawn, so the next touch starts afresh. */
    fun resetCurrentStroke() {
        points.clear()
        lastVelocity = 0f
        lastWidth = (minWidth() + maxWidth) / 2
    }

    /** Removes every stroke, undoable or not. */
    fun clear() {
        undoPaths.clear()
        redoPaths.clear()
        resetCurrentStroke()
        bitmapCanvas?.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR)
        invalidate()
        listener?.onPadCleared()
        onSigned?.invoke(false, false)
    }

    /** Moves the newest stroke group to redoPaths and redraws the rest. */
    fun undo() {
        val undone = undoPaths.pollLast() ?: return
        redoPaths.add(undone)
        redraw()
    }

    /** Moves the newest undone group back onto the pad and redraws. */
    fun redo() {
        val redone = redoPaths.pollLast() ?: return
        undoPaths.add(redone)
        redraw()
    }

    // The listener hears of the change before the canvas is redrawn; groups replay oldest first.
    private fun redraw() {
        listener?.onPathsUpdated()
        resetCurrentStroke()
        val canvas = bitmapCanvas ?: return
        canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR)
        for (group in undoPaths) {
            for (stroke in group) drawStroke(canvas, stroke.bezier, stroke.startWidth, stroke.endWidth, stroke.color)
        }
        postInvalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return
        val newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(newBitmap)
        for (group in undoPaths) {
            for (stroke in group) drawStroke(canvas, stroke.bezier, stroke.startWidth, stroke.endWidth, stroke.color)
        }
        bitmap?.recycle()
        bitmap = newBitmap
        bitmapCanvas = canvas
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                resetCurrentStroke()
                currentGroup = ArrayList()
                addPoint(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> addPoint(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                addPoint(event.x, event.y)
                parent?.requestDisallowInterceptTouchEvent(false)
                val group = currentGroup
                currentGroup = null
                if (!group.isNullOrEmpty()) {
                    // A new stroke ends what could be redone.
                    undoPaths.add(group)
                    redoPaths.clear()
                    listener?.onPathsUpdated()
                    onSigned?.invoke(true, true)
                }
            }
            else -> return false
        }
        invalidate()
        return true
    }

    private fun addPoint(x: Float, y: Float) {
        val point = TimedPoint()
        TimedPoint.update(point, x, y)
        points.add(point)
        if (points.size == 3) {
            // The first point is doubled so the stroke starts from it.
            points.add(0, points[0])
        }
        if (points.size < 4) return
        val c2 = controlPoints(points[0], points[1], points[2]).end
        val c3 = controlPoints(points[1], points[2], points[3]).start
        val bezier = BezierPoints()
        bezier.firstPoint.set(points[1])
        bezier.secondPoint.set(c2)
        bezier.thirdPoint.set(c3)
        bezier.fourthPoint.set(points[2])
        val elapsed = max(1L, points[2].timestamp - points[1].timestamp)
        val velocity = 0.9f * distance(points[1], points[2]) / elapsed + 0.1f * lastVelocity
        val newWidth = max(maxWidth / (velocity + 1), minWidth())
        val stroke = BezierStroke(bezier, lastWidth, newWidth, penColor)
        currentGroup?.add(stroke)
        bitmapCanvas?.let { drawStroke(it, bezier, stroke.startWidth, stroke.endWidth, stroke.color) }
        lastVelocity = velocity
        lastWidth = newWidth
        points.removeAt(0)
    }

    /** Draws one Bezier stroke as short segments whose width runs from startWidth to endWidth. */
    fun drawStroke(canvas: Canvas, bezier: BezierPoints, startWidth: Float, endWidth: Float, color: Int) {
        paint.color = color
        val p0 = bezier.firstPoint
        val p1 = bezier.secondPoint
        val p2 = bezier.thirdPoint
        val p3 = bezier.fourthPoint
        val steps = max(1, ceil(distance(p0, p3)).toInt())
        var lastX = p0.x
        var lastY = p0.y
        for (i in 1..steps) {
            val t = i.toFloat() / steps
            val u = 1 - t
            val x = u * u * u * p0.x + 3 * u * u * t * p1.x + 3 * u * t * t * p2.x + t * t * t * p3.x
            val y = u * u * u * p0.y + 3 * u * u * t * p1.y + 3 * u * t * t * p2.y + t * t * t * p3.y
            paint.strokeWidth = startWidth + t * (endWidth - startWidth)
            canvas.drawLine(lastX, lastY, x, y, paint)
            lastX = x
            lastY = y
        }
    }

    /**
     * The strokes on a transparent bitmap cut to their bounds, or null when the pad is empty.
     */
    fun getTransparentSignatureBitmap(): Bitmap? {
        val strokes = paths
        if (strokes.isEmpty()) return null
        val bounds = RectF()
        var first = true
        for (stroke in strokes) {
            val margin = max(stroke.startWidth, stroke.endWidth) / 2
            for (p in listOf(stroke.bezier.firstPoint, stroke.bezier.secondPoint, stroke.bezier.thirdPoint, stroke.bezier.fourthPoint)) {
                val r = RectF(p.x - margin, p.y - margin, p.x + margin, p.y + margin)
                if (first) bounds.set(r) else bounds.union(r)
                first = false
            }
        }
        val width = max(1, ceil(bounds.width()).toInt())
        val height = max(1, ceil(bounds.height()).toInt())
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.translate(-bounds.left, -bounds.top)
        for (stroke in strokes) drawStroke(canvas, stroke.bezier, stroke.startWidth, stroke.endWidth, stroke.color)
        return result
    }

    private fun minWidth() = maxWidth / 2

    private fun controlPoints(s1: TimedPoint, s2: TimedPoint, s3: TimedPoint): SegmentEndpoints {
        val dx1 = s1.x - s2.x
        val dy1 = s1.y - s2.y
        val dx2 = s2.x - s3.x
        val dy2 = s2.y - s3.y
        val m1x = (s1.x + s2.x) / 2
        val m1y = (s1.y + s2.y) / 2
        val m2x = (s2.x + s3.x) / 2
        val m2y = (s2.y + s3.y) / 2
        val l1 = sqrt(dx1 * dx1 + dy1 * dy1)
        val l2 = sqrt(dx2 * dx2 + dy2 * dy2)
        val k = if (l1 + l2 == 0f) 0f else l2 / (l1 + l2)
        val cmx = m2x + (m1x - m2x) * k
        val cmy = m2y + (m1y - m2y) * k
        val tx = s2.x - cmx
        val ty = s2.y - cmy
        return SegmentEndpoints().apply {
            TimedPoint.update(start, m1x + tx, m1y + ty)
            TimedPoint.update(end, m2x + tx, m2y + ty)
        }
    }

    private fun distance(a: TimedPoint, b: TimedPoint): Float {
        val dx = b.x - a.x
        val dy = b.y - a.y
        return sqrt(dx * dx + dy * dy)
    }

    companion object {
        /** The pen width in dp that the pad starts with. */
        const val DEFAULT_STROKE_WIDTH = 6f
    }
}

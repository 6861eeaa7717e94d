/*
 * Mutable point with coordinates and a millisecond timestamp; each write goes through update,
 * which stamps the current time.
 */
package app.stroke

/**
 * Represents a timed point on the touched stroke.
 */
class TimedPoint {
    var x: Float = 0f
    var y: Float = 0f
    var timestamp: Long = 0

    fun set(timedPoint: TimedPoint) {
        // Copies the coordinates only; the timestamp becomes now, not the source's.
        update(this, timedPoint.x, timedPoint.y)
    }
    
    companion object {
        fun update(timedPoint: TimedPoint, x: Float, y: Float) {
            val timestamp = System.currentTimeMillis()
            timedPoint.x = x
            timedPoint.y = y
            timedPoint.timestamp = timestamp
        }
    }
}

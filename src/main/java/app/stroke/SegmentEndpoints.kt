package app.stroke

/**
 * Stores information for drawing a segment.
 */
class SegmentEndpoints {
    /**
     * Both references are fixed; only their coordinates can be changed.
     */
    val start: TimedPoint = TimedPoint()
    val end: TimedPoint = TimedPoint()
}

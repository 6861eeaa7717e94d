package app.stroke

/**
 * Stores information for drawing a bezier curve.
 */
class BezierPoints {
    /**
     * References are fixed; positions change only by mutating these points.
     */
    val firstPoint: TimedPoint = TimedPoint()
    val secondPoint: TimedPoint = TimedPoint()
    val thirdPoint: TimedPoint = TimedPoint()
    val fourthPoint: TimedPoint = TimedPoint()
}

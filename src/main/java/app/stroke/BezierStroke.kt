package app.stroke

/**
 * Bezier data for stroke.
 */
data class BezierStroke(
    val bezier: BezierPoints,
    val startWidth: Float,
    val endWidth: Float,
    val color: Int,
)

package app.input

class RotaryScrollEvent(
    /**
     * The vertical scroll amount in pixels.
     */
    val verticalScrollPixels: Float,

    /**
     * The horizontal scroll amount in pixels.
     */
    val horizontalScrollPixels: Float,

    /**
     * The identifier for the input device that caused this event.
     */
    val deviceId: Int,

    /**
     * The timestamp on the event in uptimeMillis.
     */
    val uptimeMillis: Long,
) {
    /**
     * All four fields must match, so equal scroll amounts at the same time from different devices
     * are unequal.
     */
    override fun equals(other: Any?): Boolean =
        other is RotaryScrollEvent &&
            other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis &&
            other.deviceId == deviceId

    /**
     * Mixes fields in the same order as equals using the usual 31 multiplier; Int overflow wraps
     * silently.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + deviceId
        return result
    }

    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels," +
            "uptimeMillis=$uptimeMillis," +
            "deviceId=$deviceId)"
}

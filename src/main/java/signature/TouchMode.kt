package signature

/**
 * What the gesture that went down on the signature editor does while an object is selected.
 */
internal enum class TouchMode {
    Outside,
    Move,
    RotateAndScale,
    TouchingDeleteHandle,
    TouchingObject,
}

package signature

/**
 * Which handle of the selected signature a touch hits: the delete handle (top-left corner) or the
 * rotate-and-scale handle (bottom-right corner).
 */
internal enum class HandleHit {
    Delete,
    Transform,
}

package app.ui.handlers

/**
 * Copies a [DocumentState] with the given scanning progress.
 */
class ScanningProgressUpdater(val scanningProgress: Float) : (Any?) -> Any? {
    /**
     * Only scanningProgress changes, and every other field of the state is carried over.
     */
    override fun invoke(p1: Any?): Any? {
        p1 as DocumentState
        return p1.copy(scanningProgress = scanningProgress)
    }
}

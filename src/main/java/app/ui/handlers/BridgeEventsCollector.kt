package app.ui.handlers

import com.dranovel.docscanner.ui.document.DocumentFragment

/**
 * Reacts to a bridge event by letting the fragment show its delayed message.
 */
class BridgeEventsCollector(val fragment: DocumentFragment) : suspend (Any?) -> Unit {
    /**
     * The event value is ignored, so every emission shows the message, including null.
     */
    override suspend fun invoke(p1: Any?): Unit {
        fragment.showDelayedMessage()
    }
}

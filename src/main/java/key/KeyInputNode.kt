/*
 * Chain node that wraps Android key events as NativeKeyEvent for an optional callback; pre-events
 * always go unhandled.
 */
package key

import android.view.KeyEvent
import core.ModifierChain

internal class KeyInputNode : ModifierChain.Node, KeyInputModifier {
    var onEventCallback: ((NativeKeyEvent) -> Boolean)? = null

    // This constructor is not usable and always fails.
    constructor() : super() {
        throw NullPointerException()
    }

    constructor(ignored: Int) : super()

    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        // With no callback set, the event is reported as not handled.
        return onEventCallback?.invoke(NativeKeyEvent(event)) ?: false
    }
}

/*
 * Rotary scroll node that never consumes events, in either the pre pass or the main pass.
 */
package app.input

import androidx.compose.ui.platform.a_2
import ui.UiModifier

class RotaryInputModifier : UiModifier.Node, RotaryScrollHandler {

    constructor() : super() {
        throw NullPointerException()
    }

    constructor(unused: Int) : super()

    var rotaryListener: a_2.t? = null
    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        // Returns false whether or not a listener is set, so events keep propagating.
        return rotaryListener?.let { false } ?: false
    }

    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        return false
    }
}

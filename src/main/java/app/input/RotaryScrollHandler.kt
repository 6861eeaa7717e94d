package app.input

import node.AttachableNode

/**
 * An event can reach an implementation twice, before and after the active node gets it; returning
 * true marks it consumed.
 */
interface RotaryScrollHandler : AttachableNode {
    /**
     * Allows you to intercept [RotaryScrollEvent] events before they are dispatched to the
     * currently active node.
     *
     * @params event The rotary event that has occurred.
     * @return Returns true if the event was consumed by this modifier, and it should not
     * continue to be propagated.
     */
    fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean

    /**
     * Callback to be invoked when a [RotaryScrollEvent] is fired.
     *
     * @params event The rotary event that has occurred.
     * @return Returns true if the event was consumed by this modifier.
     */
    fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}

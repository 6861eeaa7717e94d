/*
 * Declares pre-dispatch and main handlers for Android key events on nodes.
 */
package key

import android.view.KeyEvent
import node.BaseNode

internal interface KeyInputModifier : BaseNode {
    fun onPreKeyEvent(event: KeyEvent): Boolean
    fun onKeyEvent(event: KeyEvent): Boolean
}

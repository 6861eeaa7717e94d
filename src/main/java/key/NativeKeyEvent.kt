/*
 * Inline value class that gives an Android KeyEvent its own type.
 */
package key

import android.view.KeyEvent

@JvmInline
value class NativeKeyEvent(val nativeKeyEvent: KeyEvent) {
    override fun toString() = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}

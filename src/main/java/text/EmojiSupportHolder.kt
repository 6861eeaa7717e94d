/*
 * Creates one shared EmojiSupportState and fills supportState only when c_2.c() returns true.
 */
package text

import androidx.emoji2.text.c_2

object EmojiSupportHolder {
    @JvmField
    val instance: EmojiSupportState = EmojiSupportState().apply {
        supportState = when {
            c_2.c() -> getSupportState()
            else -> null
        }
    }
}

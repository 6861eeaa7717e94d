/*
 * Provides a Boolean state for emoji support. When config.b() is 1, it returns a constant true.
 * Otherwise it returns a snapshot state that starts false and registers a callback. The callback's
 * b sets that state to true and swaps supportState to a constant true. Its a only replaces
 * supportState with FalseStateHolder.VALUE, and the returned state stays false.
 */
package text

import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.emoji2.text.c_2
import snapshots.SnapshotStates
import state.EqualityPolicy
import state.ReadableState

class EmojiSupportState {
    @JvmField
    var supportState: ReadableState<Boolean>? = null

    fun getSupportState(): ReadableState<Boolean> {
        val config: c_2 = c_2.a()
        if (config.b() == 1) {
            return ConstantState(value = true)
        } else {
            val state: ParcelableSnapshotMutableState<Boolean> = SnapshotStates.mutableOf(
                false,
                EqualityPolicy.DEFAULT,
            )
            config.g(
                object : c_2.e_2() {
                    override fun a() {
                        supportState = FalseStateHolder.VALUE
                    }

                    override fun b() {
                        state.value = true
                        supportState = ConstantState(value = true)
                    }
                }
            )

            return state
        }
    }
}

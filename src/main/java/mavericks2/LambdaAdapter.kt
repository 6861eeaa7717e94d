/*
 * Turns one of two delegates into a one-argument function, chosen by kind. Kind 0 applies the
 * current selector held in a Compose State to the argument as a MavericksState. Any other kind
 * passes the argument to the B_2 delegate and returns the argument unchanged.
 */
package mavericks2

import J2.B_2
import androidx.compose.runtime.State
import com.airbnb.mvrx.MavericksState

class LambdaAdapter(
	private val delegate: Any,
	private val kind: Int,
) : (Any?) -> Any? {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?): Any? =
		when (kind) {
			0 -> {
				val state = delegate as State<(MavericksState) -> Any?>
				state.value.invoke(p1 as MavericksState)
			}
			else -> {
				val callback = delegate as B_2
				callback.invoke(p1)
				p1
			}
		}
}

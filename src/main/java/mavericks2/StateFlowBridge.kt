/*
 * Flow that wraps a source flow with a transform, and the constructor used fixes kind. A Compose
 * State selector gives kind 0; a suspend function gives kind 1. On collect, kind 0 sends source
 * values through MappedFlow to the collector. Kind 1 hands u_2 a Ref.ObjectRef, the collector and
 * the function.
 */
package mavericks2

import Xb.u_2
import androidx.compose.runtime.State
import com.airbnb.mvrx.MavericksState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateFlowBridge : Flow<Any?> {
	private val kind: Int
	private val source: Flow<Any?>
	private val transform: Any

	constructor(source: Flow<Any?>, transform: State<(MavericksState) -> Any?>) {
		kind = 0
		this.source = source
		this.transform = transform
	}

	constructor(source: Flow<Any?>, transform: suspend (Any?) -> Any?) {
		kind = 1
		this.source = source
		this.transform = transform
	}

	@Suppress("UNCHECKED_CAST")
	override suspend fun collect(collector: FlowCollector<Any?>) {
		when (kind) {
			0 -> source.collect(MappedFlow<Any?>(collector, transform as State<(MavericksState) -> Any?>))
			else -> {
				// A new ref is made for every collect call, so separate collections never share
				// it.
				val ref = Ref.ObjectRef<Any?>()
				source.collect(u_2(ref, collector, transform as suspend (Any?) -> Any?))
			}
		}
	}
}

/*
 * Collector that maps each incoming value through the selector and forwards the result downstream.
 * The selector is read from the State on every emit, and each value must be a MavericksState or
 * the cast fails.
 */
package mavericks2

import androidx.compose.runtime.State
import com.airbnb.mvrx.MavericksState
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow<T>(
	private val downstream: FlowCollector<Any?>,
	private val selector: State<(MavericksState) -> Any?>,
) : FlowCollector<T> {

	override suspend fun emit(value: T) {
		val transformed = selector.value.invoke(value as MavericksState)
		downstream.emit(transformed)
	}
}

/*
 * A ReadableState whose Boolean value is fixed when it is constructed.
 */
package text

import state.ReadableState

class ConstantState(override val value: Boolean) : ReadableState<Boolean>

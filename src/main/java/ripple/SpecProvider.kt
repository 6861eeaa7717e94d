/*
 * Deprecated contract for composables that supply ripple config values and a delay as a Long.
 */
package ripple

import androidx.compose.runtime.Composable

@Deprecated("")
interface SpecProvider {
	@Deprecated("")
	@Composable
	fun resolveSpec(): RippleConfigValues

	@Deprecated("")
	@Composable
	fun resolveDelay(): Long
}

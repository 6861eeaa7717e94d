/*
 * Holds the composition local for the ripple config, which defaults to DefaultRippleConfig, and
 * two alpha sets. Every value in PressedRippleAlpha is twice the matching FocusedRippleAlpha
 * value.
 */
package ripple

import androidx.compose.runtime.staticCompositionLocalOf

object RippleDefaults {
  val LocalRippleConfig = staticCompositionLocalOf { DefaultRippleConfig }

  val PressedRippleAlpha = RippleConfigValues(
    pressedAlpha = 0.16f,
    focusedAlpha = 0.24f,
    draggedAlpha = 0.08f,
    hoveredAlpha = 0.24f,
  )

  val FocusedRippleAlpha = RippleConfigValues(
    pressedAlpha = 0.08f,
    focusedAlpha = 0.12f,
    draggedAlpha = 0.04f,
    hoveredAlpha = 0.12f,
  )
}

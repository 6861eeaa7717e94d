// Stand-in for Konfetti (nl.dionsegijn:konfetti-core, not served by Maven Central): the description of
// one confetti burst, as the app builds it. Only the members the app calls.
package nl.dionsegijn.konfetti.core

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

class Party(
    val angle: Int,
    val spread: Int,
    val speed: Float,
    val maxSpeed: Float,
    val damping: Float,
    val size: List<Size>,
    val colors: List<Int>,
    val shapes: List<Shape>,
    val timeToLive: Long,
    val fadeOutEnabled: Boolean,
    val position: Position,
    val delay: Int,
    val rotation: Rotation,
    val emitter: EmitterConfig,
)

/** Where the burst starts, relative to the view's size (0.0 to 1.0). */
sealed class Position {
    data class Relative(val x: Double, val y: Double) : Position()
}

/** How the particles turn as they fly (the app keeps the library's own turning). */
class Rotation

/** A running burst. */
class PartySystem(val party: Party)

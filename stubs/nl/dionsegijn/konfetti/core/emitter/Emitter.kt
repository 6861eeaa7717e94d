// Stand-in for Konfetti (nl.dionsegijn:konfetti-core, not served by Maven Central): how long a burst
// emits and how many particles at most. Only the members the app calls.
package nl.dionsegijn.konfetti.core.emitter

import java.util.concurrent.TimeUnit

class Emitter(duration: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
    private val durationMillis = timeUnit.toMillis(duration)

    fun max(amount: Int): EmitterConfig = EmitterConfig(durationMillis, amount)
}

class EmitterConfig(val emittingTimeMillis: Long, val maxParticles: Int)

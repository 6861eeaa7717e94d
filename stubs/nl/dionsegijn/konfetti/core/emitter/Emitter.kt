// Stand-in for Konfetti (nl.dionsegijn:konfetti-core, not served by Maven Central): how long a burst
// emits. Only the members the app calls.
package nl.dionsegijn.konfetti.core.emitter

import java.util.concurrent.TimeUnit

class Emitter(duration: Long, timeUnit: TimeUnit) {
    private val durationMillis = timeUnit.toMillis(duration)

    /** At most amount particles: the stand-in draws none, so only the emitting time is kept. */
    fun max(amount: Int): EmitterConfig = EmitterConfig(durationMillis)
}

class EmitterConfig(val emittingTimeMillis: Long)

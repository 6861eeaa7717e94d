// Stand-in for Konfetti's Compose view (nl.dionsegijn:konfetti-compose, not served by Maven Central):
// it draws no particles; each party ends after its emitting time and its particles' time to live,
// and the listener hears of it as the real view reports it (the last one with 0 active systems).
package nl.dionsegijn.konfetti.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.PartySystem

interface OnParticleSystemUpdateListener {
    fun onParticleSystemEnded(system: PartySystem, activeSystems: Int)
}

@Composable
fun KonfettiView(
    modifier: Modifier = Modifier,
    parties: List<Party>,
    updateListener: OnParticleSystemUpdateListener? = null,
) {
    Box(modifier)
    LaunchedEffect(parties) {
        val ends = parties.sortedBy { it.delay + it.emitter.emittingTimeMillis + it.timeToLive }
        var elapsed = 0L
        ends.forEachIndexed { index, party ->
            val end = party.delay + party.emitter.emittingTimeMillis + party.timeToLive
            delay(end - elapsed)
            elapsed = end
            updateListener?.onParticleSystemEnded(PartySystem(party), ends.size - 1 - index)
        }
    }
}

package mavericks

import J2.G_2
import kotlinx.coroutines.CompletableDeferred

/**
 * Function reference that hands a state to the receiver's `complete`, discarding its result.
 */
class StateUpdateRef(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String
) : Kb.a_2(receiver, owner, name, signature), (G_2) -> Unit {

    /**
     * complete() has no effect once the deferred is already done, so only the first state is kept.
     */
    override fun invoke(p0: G_2) {
        @Suppress("UNCHECKED_CAST")
        (b as CompletableDeferred<G_2>).complete(p0)
    }
}

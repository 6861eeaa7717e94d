package app.memo

/**
 * A value computed from a state by compute; the last state asked for (by identity) and its value
 * are remembered, so reading it again for the same state does not sort again.
 */
class SortedValueProvider<S, out R>(private val compute: S.() -> R) {
    private var last: Pair<S, R>? = null

    operator fun invoke(state: S): R {
        val l = last
        if (l != null && l.first === state) return l.second
        return state.compute().also { last = state to it }
    }
}

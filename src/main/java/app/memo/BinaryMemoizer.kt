package app.memo


// Remembers the last call only; arguments are compared by identity.
class BinaryMemoizer<in P1, in P2, out R>(private val function: (P1, P2) -> R) {
    private var lastCall: Triple<P1, P2, R>? = null
    fun call(p1: P1, p2: P2): R {
        val c = lastCall
        // Arguments are compared by identity, so equal but distinct arguments recompute and
        // replace the cached call.
        if (c != null && c.first === p1 && c.second === p2) {
            return c.third
        } else {
            val result = function(p1, p2)
            lastCall = Triple(p1, p2, result)
            return result
        }
    }
}

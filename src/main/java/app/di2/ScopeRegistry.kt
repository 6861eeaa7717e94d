/*
 * On construction, builds the root scope object for the given Koin instance with the fixed id
 * Uc.a_2(0) and records that id in scopeIds.
 */
package app.di2

import org.koin.core.Koin
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry constructor(_koin: Koin) {
    val scopeIds = HashSet<Uc.a_2>()

    val rootScope = Wc.f_2(rootScopeId, _koin).apply {
        scopeIds.add(rootScopeId)
        ConcurrentHashMap<String, Wc.f_2>()["_"] = this
    }

    companion object {
        @JvmField
        val rootScopeId = Uc.a_2(0)
    }
}

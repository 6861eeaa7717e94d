/*
 * Persists a set of PurchaseState values in private SharedPreferences as a comma-separated string
 * of enum ordinals, and rebuilds the set from that string on load, logging each save and load.
 */
package com.dranovel.docscanner.platform.badge

import android.content.Context
import purchase.PurchaseState
import purchase.StateStore
import timber.log.Timber

class BadgeStateStoreImpl(context: Context) : StateStore {

    private val prefs = context.getSharedPreferences("badge_state_store", Context.MODE_PRIVATE)

    /**
     * Reads default to an empty string, and writes use apply, so they are saved asynchronously.
     */
    private var _activeBadges: String
        get() = prefs.getString("_activeBadges", "")!!
        set(value) { prefs.edit().putString("_activeBadges", value).apply() }

    override fun saveStates(states: Set<PurchaseState>) {
        // Stored as comma-joined ordinals, e.g. states with ordinal 3 and 7 become "3,7".
        _activeBadges =
            states
                .map { it.ordinal }
                .joinToString(separator = ",")

        Timber.tag("BadgeStateStoreImpl").i("setActiveBadges: $_activeBadges")
    }

    override fun loadStates(): Set<PurchaseState> {
        // An empty or garbled entry yields no number and is dropped, as is an ordinal that no
        // PurchaseState has, so "" loads as an empty set.
        val badgeStates =
            _activeBadges.split(",").mapNotNull { it.toIntOrNull() }.mapNotNull { intId ->
                PurchaseState.values().firstOrNull { it.ordinal == intId }
            }

        return badgeStates.toSet().also {
            Timber.tag("BadgeStateStoreImpl").i("getActiveBadges: $it")
        }
    }
}

package com.dranovel.docscanner.platform.badge

import android.content.Context
import applog.AppLog
import app.prefs.PreferenceModel
import purchase.PurchaseState
import purchase.StateStore

class BadgeStateStoreImpl(context: Context) : PreferenceModel(context), StateStore {

    override fun getClassName(): String = "badge_state_store"

    private var _activeBadges: String by stringPref("")

    private var _activatedBadges: String by stringPref("")

    override fun saveStates(states: Set<PurchaseState>) {
        // Stored as comma-joined idRes values, e.g. states with idRes 3 and 7 become "3,7".
        _activeBadges =
            states
                .map { it.idRes }
                .joinToString(separator = ",")

        AppLog.tag("BadgeStateStoreImpl")
        AppLog.info("setActiveBadges: $_activeBadges")
    }

    override fun loadStates(): Set<PurchaseState> {
        // An empty string splits to [""], which toIntOrNull drops, giving an empty set. Ids
        // matching no PurchaseState are also dropped.
        val badgeStates =
            _activeBadges.split(",").mapNotNull { it.toIntOrNull() }.mapNotNull { intId ->
                PurchaseState.values().firstOrNull { it.idRes == intId }
            }

        return badgeStates.toSet().also {
            AppLog.tag("BadgeStateStoreImpl")
            AppLog.info("getActiveBadges: $it")
        }
    }
}

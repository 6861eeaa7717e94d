/*
 * Keeps the check-in state both in a preference file and in an in-memory StateFlow. The flow is
 * seeded from the stored fields when the object is built, and updateState writes each field back
 * before publishing the new state. The date set and the reward-streak set are stored as strings
 * joined with "$", while the last check-in date is stored as ISO yyyy-MM-dd text.
 */
package com.dranovel.docscanner.platform.datastore

import android.content.Context
import app.checkin2.CheckInState
import app.checkin2.CheckInStateHolder
import com.chibatching.kotpref.KotprefModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class CheckInStateStoreImpl(context: Context) : KotprefModel(context), CheckInStateHolder {
    override val kotprefName: String = "check_in_state_store"

    private var lastCheckInDateStr: String? by nullableStringPref()
    private var lastStreak: Int by intPref(default = 0)
    private var longestStreak: Int by intPref(default = 0)
    private var checkInDatesStr: String by stringPref()
    private var claimedRewardStreaksStr: String by stringPref()

    /**
     * Empty pieces are dropped, so an empty stored string gives an empty set rather than one
     * holding "".
     */
    private val stateFlow = MutableStateFlow(
        CheckInState(
            lastCheckInDate = lastCheckInDateStr?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) },
            lastStreak = lastStreak,
            longestStreak = longestStreak,
            checkInDates = checkInDatesStr.split("$").filter { it.isNotEmpty() }.toSet(),
            claimedRewardStreaks = claimedRewardStreaksStr.split("$").filter { it.isNotEmpty() }.toSet(),
        )
    )

    override fun getStateFlow(): StateFlow<CheckInState> = stateFlow.asStateFlow()

    override fun updateState(state: CheckInState) {
        lastCheckInDateStr = state.lastCheckInDate?.let { it.format(DateTimeFormatter.ISO_LOCAL_DATE) }
        lastStreak = state.lastStreak
        longestStreak = state.longestStreak
        checkInDatesStr = state.checkInDates.joinToString("$")
        claimedRewardStreaksStr = state.claimedRewardStreaks.joinToString("$")
        // The flow is updated only after the stored fields, so a new instance built later starts
        // from this same state.
        stateFlow.value = state
    }
}

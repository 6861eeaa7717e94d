/*
 * Persists app-wide settings and one-time flags in a preference file named app_datastore, with
 * each property reading and writing its own key through a Kotpref delegate. Most values are set
 * freely by callers through SettingsStore, while a few have private setters and change only
 * through the save and mark methods below, which write fixed literal values.
 */
package com.dranovel.docscanner.platform.datastore

import android.content.Context
import com.chibatching.kotpref.KotprefModel
import app.settings2.SettingsStore

class AppDatastoreImpl(context: Context) : KotprefModel(context), SettingsStore {

    /**
     * Fixes the preference file name, so these keys stay apart from those of the other stores.
     */
    override val kotprefName: String = "app_datastore"

    override var firstOpenTimeSec: String? by nullableStringPref()

    override var firstInstallVersion: String by stringPref(default = "")
        private set

    override var firstInstallVersionCode: Int by intPref(default = 0)
        private set

    override var installSource: String? by nullableStringPref()

    override var isOnboardingCompleted: Boolean by booleanPref()

    override var reviewRequestDismissed: Boolean by booleanPref()

    /**
     * Reads -1 until a value is first written.
     */
    override var reviewRequestNextReviewTime: Long by longPref(default = -1L)

    override var reviewRequestCount: Int by intPref(default = 0)

    override var usedPlayReview: Boolean by booleanPref()

    override var usedNonPlayReview: Boolean by booleanPref()

    override var didCaptureTutorial: Boolean by booleanPref()

    override var cropModeTipCount: Int by intPref(default = 0)

    /**
     * These flags are set only by the mark methods, and no method here clears them, so once true
     * they stay true.
     */
    override var didCropMode: Boolean by booleanPref()
        private set

    override var didExitCropMode: Boolean by booleanPref()
        private set

    override var purchaseLastSource: String? by nullableStringPref()

    override var isAIEngineCompat: Boolean by booleanPref()
        private set

    override var lastPromoTime: Long by longPref(default = 0L)

    override var promoCount: Int by intPref(default = 0)

    override var checkInReminderEnabled: Boolean by booleanPref()

    override var checkInExtraDaysForDebug: Long by longPref(default = 0L)

    override var checkInStreakBreakNotified: Boolean by booleanPref()

    override fun saveFirstInstallVersion() {
        firstInstallVersion = "26.3.1"
    }

    override fun saveFirstInstallVersionCode() {
        firstInstallVersionCode = 85
    }

    override fun markDidCropMode() {
        didCropMode = true
    }

    override fun markDidExitCropMode() {
        didExitCropMode = true
    }

    override fun markAIEngineCompat() {
        isAIEngineCompat = true
    }
}

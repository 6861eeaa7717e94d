/*
 * Builds the dev tools list from the dev_tools_preferences XML and gives each preference key its
 * own click handler. Each handler is built with this fragment. After all the listeners are set,
 * the title of the extra-days entry is filled in. The injected fields and the two helper methods
 * are public, so code holding the fragment can reach the injected services, refresh that title and
 * show short toasts.
 */
package com.dranovel.docscanner.ui.devtools

import advertising.AdvertisingManager
import android.os.Bundle
import android.widget.Toast
import androidx.preference.Preference
import premium.PremiumStatus
import checkinreset.ResetCheckInStateHandler
import app.checkin2.CheckInStateHolder
import clickhandlers.IncrementCheckInExtraDaysHandler
import clickhandlers.RemovePurchaseHandler
import app.devtools.PruneResourcesHandler
import app.devtools.ResetGiftedPremiumHandler
import app.devtools.ResetOnboardingHandler
import app.devtools.StartSpecialOfferHandler
import app.devtools.StopSpecialOfferHandler
import app.devtools.TestResultFragmentHandler
import app.devtools.TestReviewRequestHandler
import com.dranovel.docscanner.R
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.ui.shared.preference.MaterialPreferenceFragment
import gifting.GiftedPremiumApi
import gifting.GiftedPremiumExpiry
import mediation.MediationDebuggerHandler
import org.koin.android.ext.android.inject
import preferencehandlers.ClearCaptureTutorialHandler
import app.main.navigation.ReviewStateResetHandler
import app.premium.PurchaseManager
import app.purchasing.SpecialOfferCoordinator
import reviewrequest.LegacyReviewRequestHandler
import app.settings2.SettingsStore
import app.document.usecase.PruneResourcesUseCase

class DevToolsPreferenceFragment :
    MaterialPreferenceFragment() {

    /**
     * Koin's inject is lazy, so each of these is resolved on its first access, not when the
     * fragment is created. Go by the type argument rather than the field name.
     */
    val debugPrefs by inject<SettingsStore>()
    val fileStorage by inject<PurchaseManager>()
    val debugSettings by inject<AdvertisingManager>()
    val documentRepository by inject<DocumentRepository>()
    val purchaseManager by inject<PruneResourcesUseCase>()
    val specialOfferManager by inject<SpecialOfferCoordinator>()
    val captureTutorialState by inject<GiftedPremiumApi>()
    val onboardingState by inject<GiftedPremiumExpiry>()
    val checkInState by inject<PremiumStatus>()
    val reviewManager by inject<CheckInStateHolder>()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // This must run before the findPreference calls, which only find keys defined in this XML.
        setPreferencesFromResource(R.xml.dev_tools_preferences, rootKey)
        // Each !! throws a NullPointerException while the screen is being built if a key is
        // missing from or renamed in the XML. Keys here and in the XML must match.
        findPreference<Preference>("dev_tools_clear_capture_tutorial")!!.onPreferenceClickListener =
            ClearCaptureTutorialHandler(this)
        findPreference<Preference>("dev_tools_remove_purchase")!!.onPreferenceClickListener =
            RemovePurchaseHandler(
                this
            )
        findPreference<Preference>("dev_tools_reset_onboarding")!!.onPreferenceClickListener =
            ResetOnboardingHandler(this)
        findPreference<Preference>("dev_tools_mediation_debugger")!!.onPreferenceClickListener =
            MediationDebuggerHandler(this, 2)
        findPreference<Preference>("dev_tools_test_review_request")!!.onPreferenceClickListener =
            TestReviewRequestHandler(this)
        findPreference<Preference>("dev_tools_test_legacy_review_request")!!.onPreferenceClickListener =
            LegacyReviewRequestHandler(this, 5)
        findPreference<Preference>("dev_tools_reset_review_state")!!.onPreferenceClickListener =
            ReviewStateResetHandler(this)
        findPreference<Preference>("dev_tools_test_result_fragment")!!.onPreferenceClickListener =
            TestResultFragmentHandler(this)
        findPreference<Preference>("dev_tools_prune_resources")!!.onPreferenceClickListener =
            PruneResourcesHandler(this)
        findPreference<Preference>("dev_tools_reset_gifted_premium")!!.onPreferenceClickListener =
            ResetGiftedPremiumHandler(this)
        findPreference<Preference>("dev_tools_start_special_offer")!!.onPreferenceClickListener =
            StartSpecialOfferHandler(this)
        findPreference<Preference>("dev_tools_stop_special_offer")!!.onPreferenceClickListener =
            StopSpecialOfferHandler(this)
        findPreference<Preference>("dev_tools_reset_check_in_state")!!.onPreferenceClickListener =
            ResetCheckInStateHandler(this)
        findPreference<Preference>("dev_tools_incr_check_in_extra_days")!!.onPreferenceClickListener =
            IncrementCheckInExtraDaysHandler(this)
        // This runs after the listeners are set, so the extra-days title shows the current value
        // as soon as the screen opens.
        updateExtraDaysSummary()
    }

    /**
     * The title is set rather than the summary. Call this again after checkInExtraDaysForDebug
     * changes, or the title stays stale.
     */
    fun updateExtraDaysSummary() {
        // The key must be the same one bound above. Otherwise the !! throws here.
        val preference = findPreference<Preference>("dev_tools_incr_check_in_extra_days")!!
        // The title is rebuilt from debugPrefs.checkInExtraDaysForDebug on every call, so it shows the current
        // value.
        val newTitle = "Increase CheckIn extra days (${debugPrefs.checkInExtraDaysForDebug})"
        preference.title = newTitle
    }

    fun showToast(message: String) {
        // requireContext throws IllegalStateException if the fragment is not attached, so call
        // this only while the fragment is attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}

/*
 * Opens the About screen through the navigation graph with openThroughGraph and finds its nested
 * preference fragment. It checks the version summary, then clicks the privacy policy and terms
 * preferences. Each click must start an ACTION_VIEW intent whose data is the matching URL string
 * resource.
 */
package com.dranovel.docscanner.ui.about

import android.content.Intent
import androidx.preference.Preference
import app.main.navigation.TabHostToAboutDirections
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.settings.openThroughGraph
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J22: the About screen as the More tab opens it: version, privacy policy and terms in the browser. */
@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {
    @Test
    fun aboutShowsTheVersionAndOpensThePoliciesInTheBrowser() {
        val activity = openThroughGraph(TabHostToAboutDirections(AboutFragment.Arguments(TransitionOptions.SharedAxis(0, true))))
        // The About fragment must be the only child of the primary navigation fragment; single()
        // fails if any other fragment is there.
        val about = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single() as AboutFragment
        val preferences = about.childFragmentManager.findFragmentById(R.id.preference_fragment) as AboutPreferenceFragment
        assertEquals("v26.3.1", preferences.findPreference<Preference>("app_version")!!.summary)

        for ((key, url) in listOf("policies_privacy_policy" to R.string.app_privacy_policy_url, "policies_terms" to R.string.app_terms_url)) {
            preferences.findPreference<Preference>(key)!!.performClick()
            // nextStartedActivity consumes the intent, so each loop pass sees only the intent
            // started by its own click.
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(activity.getString(url), opened.data.toString())
        }
    }
}

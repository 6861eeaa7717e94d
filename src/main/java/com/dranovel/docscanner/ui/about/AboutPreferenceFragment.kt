/*
 * Fills the About preference list from an XML resource. It turns the privacy-policy and terms rows
 * into links opened with ACTION_VIEW and sets a fixed version summary. When the parent is an
 * AboutFragment, it also tells the parent's app bar to lift when this list scrolls.
 */
package com.dranovel.docscanner.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.shared.preference.MaterialPreferenceFragment

class AboutPreferenceFragment : MaterialPreferenceFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast yields null under any other parent, and then the block is skipped.
        with(parentFragment as? AboutFragment) {
            this?.run {
                // This uses the list's id, so the list view must already exist, as it does after
                // super.onViewCreated.
                binding.appBar.setLiftOnScrollTargetViewId(listView.id)
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.about_preferences, rootKey)

        // The double-bang throws if the XML has no such key, so these keys must match the
        // resource.
        findPreference<Preference>("policies_privacy_policy")!!.run {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_privacy_policy_url))))
                // Returning true marks the click as handled.
                true
            }
        }

        findPreference<Preference>("policies_terms")!!.run {
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_terms_url))))
                true
            }
        }

        findPreference<Preference>("app_version")!!.run {
            // This text is fixed and does not follow the build's version.
            summary = "v26.3.1"
        }
    }
}

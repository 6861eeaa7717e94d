/*
 * A base class for settings screens that routes list preferences to this package's own dialogs and
 * styles the list. onDisplayPreferenceDialog opens CustomListPreferenceDialogFragment for a
 * CustomListPreference and MaterialListPreferenceDialogFragment for any other list preference. It
 * passes only the key and sets itself as the target, so the dialog can look the preference up. All
 * other dialog preferences take the default path. onViewCreated replaces the stock dividers with a
 * category spacing decoration and pads the list for the navigation bar.
 */
package com.dranovel.docscanner.ui.shared.preference

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import com.dranovel.docscanner.R
import dev.chrisbanes.insetter.applyInsetter
import app.preference.divider.CategorySpacingDecoration

abstract class MaterialPreferenceFragment : PreferenceFragmentCompat() {

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is ListPreference) {
            val f: DialogFragment =
                if (parentFragmentManager.findFragmentByTag(DIALOG_FRAGMENT_TAG) != null) {
                    return
                } else {
                    // CustomListPreference is also a ListPreference, so it must be tested first,
                    // before the general case below.
                    if (preference is CustomListPreference)
                        CustomListPreferenceDialogFragment().apply {
                            arguments = bundleOf(ARG_KEY to preference.key)
                        }
                    else
                        MaterialListPreferenceDialogFragment().apply {
                            arguments = bundleOf(ARG_KEY to preference.key)
                        }
                }
            // Being the target lets the dialog call findPreference on this fragment.
            f.setTargetFragment(this, 0)
            f.show(parentFragmentManager, DIALOG_FRAGMENT_TAG)
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 13 dp spacing is converted to pixels and truncated; at a density of 2.0, for
        // example, it becomes 26 px.
        listView.addItemDecoration(
            CategorySpacingDecoration(
                ContextCompat.getDrawable(requireContext(), R.drawable.pref_item_divider)!!,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    13f,
                    resources.displayMetrics
                )
                    .toInt()
            )
        )
        listView.isHorizontalScrollBarEnabled = false
        listView.isVerticalScrollBarEnabled = false
        // A zero divider height stops the stock divider, so only the decoration draws separators.
        setDividerHeight(0)
        listView.applyInsetter { type(navigationBars = true) { padding() } }
    }

    companion object {
        private const val DIALOG_FRAGMENT_TAG = "androidx.preference.PreferenceFragment.DIALOG"
        private const val ARG_KEY = "key"
    }
}

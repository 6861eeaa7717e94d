/*
 * Hosts the settings screen. It applies the transition passed in its arguments, places the
 * preference list in its container, and wires the toolbar button to pop navigation or close the
 * activity.
 */
package com.dranovel.docscanner.ui.settings

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.commit
import androidx.navigation.findNavController
import com.airbnb.mvrx.args
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentSettingsBinding
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import kotlinx.parcelize.Parcelize

class SettingsFragment : BaseAppFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {
    @Parcelize
    data class Arguments(
        val transitionOptions: TransitionOptions,
    ) : Parcelable

    private val args: Arguments by args()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any view exists, using options read from the Mavericks
        // arguments bundle.
        args.transitionOptions.applyTransition(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // On recreation the child fragment manager restores the existing preference fragment, so
        // replacing it again is skipped.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                replace(R.id.main_container, SettingsPreferenceFragment())
            }
        }

        binding!!.toolbar.setNavigationOnClickListener {
            // popBackStack returns false when nothing is left to pop, and in that case the whole
            // activity is finished instead.
            if (!it.findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }
    }
}

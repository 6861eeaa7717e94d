/*
 * Shows the About screen. Its arguments carry transition options, which are applied in onCreate.
 * The view hosts an AboutPreferenceFragment in the preference_fragment container, and the
 * toolbar's navigation icon forwards to the activity's back dispatcher.
 */
package com.dranovel.docscanner.ui.about

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.commit
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentAboutBinding
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import com.airbnb.mvrx.args
import kotlinx.parcelize.Parcelize

class AboutFragment : BaseAppFragment<FragmentAboutBinding>(
    inflateFunc = FragmentAboutBinding::inflate,
) {
    @Parcelize
    data class Arguments(val transitionOptions: TransitionOptions) : Parcelable

    /**
     * Read lazily from the fragment's arguments bundle, so the arguments must be set before first
     * access, as they are by onCreate.
     */
    private val args: Arguments by args()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(args) {
            transitionOptions.applyTransition(this@AboutFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the fragment manager restores the child itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(R.id.preference_fragment, AboutPreferenceFragment())
            }
        }

        with(binding) {
            toolbar.setNavigationOnClickListener {
                // Going through the dispatcher lets registered back callbacks run before the
                // default back behaviour.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

}

/*
 * The screen that hosts the dev tools preference list. Its arguments come from the fragment's
 * arguments, and their transition is applied in onCreate. On the first creation only, the view
 * setup adds the preference fragment into the container. The toolbar's navigation button pops the
 * navigation back stack.
 */
package com.dranovel.docscanner.ui.devtools

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import com.dranovel.docscanner.R
import com.dranovel.docscanner.databinding.FragmentDevToolsBinding
import com.dranovel.docscanner.ui.shared.BaseAppFragment
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions
import kotlinx.parcelize.Parcelize
import com.airbnb.mvrx.args

class DevToolsFragment :
    BaseAppFragment<FragmentDevToolsBinding>(BindingInflater) {

    @Parcelize
    data class Arguments(val transitionOptions: TransitionOptions) : Parcelable

    /**
     * This is read through the args delegate, so the fragment must be created with an Arguments
     * instance in its arguments.
     */
    private val args: Arguments by args()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args.transitionOptions.applyTransition(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the preference fragment itself.
        // Adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(
                    R.id.fragment_container,
                    DevToolsPreferenceFragment()
                )
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }
}

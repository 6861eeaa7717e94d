/*
 * Base fragment that renders the subclass's Content composable inside a ComposeView and reports
 * itself to the screen tracker when resumed. It also keeps a MaterialSharedAxis reenter transition
 * across recreation: onSaveInstanceState writes the axis and direction, and onCreate rebuilds the
 * transition from them.
 */
package com.dranovel.docscanner.ui.shared

import app.analytics.ScreenTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.google.android.material.transition.MaterialSharedAxis
import org.koin.android.ext.android.inject
import theme.WithDarkTheme

abstract class BaseAppComposeFragment(
    private val trackingEnabled: Boolean = true,
) : Fragment() {
    private val tracker by inject<ScreenTracker>()

    @Composable
    abstract fun Content()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // When no axis was saved, the default -100 fails the non-negative check below, so
            // reenterTransition stays unset.
            val axis = savedInstanceState.getInt(KEY_REENTER_TRANSITION_AXIS, -100)
            val forward = savedInstanceState.getBoolean(KEY_REENTER_TRANSITION_FORWARD)
            if (axis >= 0) {
                reenterTransition = MaterialSharedAxis(axis, forward)
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view detaches, matching the fragment's view lifetime.
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WithDarkTheme(false, fragmentComposeRoot(this@BaseAppComposeFragment))
            }
        }

    final override fun onResume() {
        super.onResume()
        // Hidden fragments and those built with tracking disabled are never reported as active.
        if (!isHidden && trackingEnabled) {
            tracker.setActiveFragment(this)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (reenterTransition as? MaterialSharedAxis)?.let { transition ->
            outState.putInt(KEY_REENTER_TRANSITION_AXIS, transition.axis)
            outState.putBoolean(KEY_REENTER_TRANSITION_FORWARD, transition.isForward)
        }
    }

    companion object {
        private const val KEY_REENTER_TRANSITION_AXIS = "**reenter_transition_axis"
        private const val KEY_REENTER_TRANSITION_FORWARD = "**reenter_transition_forward"
    }
}

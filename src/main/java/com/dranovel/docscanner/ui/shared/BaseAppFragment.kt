/*
 * Binding fragment base that reports the resumed, visible fragment to the screen tracker. It saves
 * a MaterialSharedAxis reenter transition so onCreate can rebuild it after recreation. All three
 * lifecycle methods stay open, so overriding subclasses need to call super to keep this behaviour.
 */
package com.dranovel.docscanner.ui.shared

import app.analytics.ScreenTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.transition.MaterialSharedAxis
import org.koin.android.ext.android.inject

abstract class BaseAppFragment<T : ViewBinding>(
    inflateFunc: (LayoutInflater, ViewGroup?, Boolean) -> T,
    private val trackingEnabled: Boolean = true,
) : BindingFragment<T>(inflateFunc) {
    private val tracker by inject<ScreenTracker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // When no axis was saved, the default -100 fails the check below, leaving
            // reenterTransition unset.
            val axis = savedInstanceState.getInt(KEY_REENTER_TRANSITION_AXIS, -100)
            val forward = savedInstanceState.getBoolean(KEY_REENTER_TRANSITION_FORWARD)
            if (axis >= 0) {
                reenterTransition = MaterialSharedAxis(axis, forward)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden && trackingEnabled) {
            // A hidden fragment is skipped even when resumed, and so is any instance built with
            // trackingEnabled false.
            tracker.setActiveFragment(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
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

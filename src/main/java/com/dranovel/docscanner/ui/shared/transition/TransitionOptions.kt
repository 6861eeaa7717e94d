/*
 * Sets Material shared-axis motion on fragments, carried as a parcelable value so it can travel in
 * arguments or saved state. applyTransition sets the incoming fragment's enter and return
 * transitions, and applyExitTransition sets the outgoing fragment's exit and reenter transitions,
 * using the same axis and direction.
 */
package com.dranovel.docscanner.ui.shared.transition

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.google.android.material.transition.MaterialSharedAxis
import kotlinx.parcelize.Parcelize

sealed class TransitionOptions : Parcelable {
    abstract fun applyTransition(fragment: Fragment)

    @Parcelize
    data class SharedAxis(private val axis: Int, private val reverse: Boolean) :
        TransitionOptions() {
        override fun applyTransition(fragment: Fragment) {
            // With reverse, entry runs backward and return runs forward along the axis, which
            // mirrors the normal case.
            if (reverse) {
                fragment.enterTransition = MaterialSharedAxis(axis, false)
                fragment.returnTransition = MaterialSharedAxis(axis, true)
            } else {
                fragment.enterTransition = MaterialSharedAxis(axis, true)
                fragment.returnTransition = MaterialSharedAxis(axis, false)
            }
        }

        // A null fragment is ignored, so callers can pass a possibly absent current fragment.
        fun applyExitTransition(fragment: Fragment?) {
            if (fragment == null) return

            if (reverse) {
                fragment.exitTransition = MaterialSharedAxis(axis, false)
                fragment.reenterTransition = MaterialSharedAxis(axis, true)
            } else {
                fragment.exitTransition = MaterialSharedAxis(axis, true)
                fragment.reenterTransition = MaterialSharedAxis(axis, false)
            }
        }
    }
}

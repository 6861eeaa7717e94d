package app.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog even after the host's state was saved.
 */
fun DialogFragment.showAllowingStateLoss(fragmentManager: FragmentManager) {
    fragmentManager.beginTransaction().add(this, javaClass.simpleName).commitAllowingStateLoss()
}

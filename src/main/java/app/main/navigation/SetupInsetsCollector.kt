/*
 * Asks the tab host's content layout to re-dispatch window insets each time a Boolean is
 * collected.
 */
package app.main.navigation

import androidx.core.view.ViewCompat
import app.databinding.MainScreenBinding
import com.dranovel.docscanner.ui.main.TabHostFragment

class SetupInsetsCollector(
  private val fragment: TabHostFragment
) {
  fun collect(value: Boolean) {
    // The non-null assertion throws if the binding is null, so collect may run only while the
    // fragment's view exists.
    val binding = fragment.binding!! as MainScreenBinding
    ViewCompat.requestApplyInsets(binding.contentLayout)
  }

}

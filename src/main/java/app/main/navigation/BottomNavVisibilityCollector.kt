/*
 * Suspend callback that hides the tab host's bottom navigation when it receives true and shows it
 * when it receives false.
 */
package app.main.navigation

import androidx.core.view.isVisible
import com.dranovel.docscanner.ui.main.TabHostFragment
import app.databinding.MainScreenBinding

class BottomNavVisibilityCollector(private val fragment: TabHostFragment) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        // Valid only while the fragment's binding exists and is a MainScreenBinding; otherwise the
        // !! or the cast throws.
        val binding = fragment.binding!! as MainScreenBinding
        binding.bottomNavigation.isVisible = !value
    }
}

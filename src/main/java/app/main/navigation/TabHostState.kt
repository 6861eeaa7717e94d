/*
 * Mavericks state that WorkbenchViewModel holds; @PersistState marks activeTab alone for saving,
 * and scanningProgressUpdate builds the reducer that scanImages passes to setState for each
 * progress report.
 */
package app.main.navigation

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.dranovel.docscanner.ui.main.MainTab

data class TabHostState(
    @PersistState val activeTab: MainTab = MainTab.Home,
    val isScanningImages: Boolean = false,
    val scanningProgress: Float = 0f,
    val bottomNavShown: Boolean = true,
    val ignoreRequests: Boolean = false,
) : MavericksState

internal fun scanningProgressUpdate(scanningProgress: Float): TabHostState.() -> TabHostState =
    { copy(scanningProgress = scanningProgress) }

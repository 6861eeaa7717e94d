/*
 * Resets the dev-tools gifted premium state. After a history fetch on the IO dispatcher, it clears
 * the stored expiry and the check-in state, then shows a toast.
 */
package app.devtools

import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ResetAlraLiaAction(
    private val fragment: DevToolsPreferenceFragment
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            fragment.captureTutorialState.getHistory()
        }
        fragment.onboardingState.setExpiresAt(null)
        fragment.checkInState.apply {
            clear()
            update(emptySet())
        }
        fragment.showToast("Reset Gifted Premium state")
    }
}

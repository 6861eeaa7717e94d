/*
 * Two-argument suspend callback that passes a loading flag and a progress value, together with a
 * fixed string resource, to the fragment's showInChildFragment helper.
 */
package app.main.navigation

import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.loadingdialog.showInChildFragment
import com.dranovel.docscanner.ui.main.TabHostFragment

class SetupLoadingDialogCollector(private val fragment: TabHostFragment) :
    suspend (Boolean, Float) -> Unit {
    override suspend fun invoke(isLoading: Boolean, progress: Float) {
        fragment.showInChildFragment(isLoading, R.string.checkin_setupRefinery, progress)
    }
}

/*
 * Passes the scanning flag and progress, along with the scan-progress label, to the fragment's
 * child loading-dialog helper each time it is invoked.
 */
package app.folder.callbacks

import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.folder.FolderFragment
import com.dranovel.docscanner.ui.loadingdialog.showInChildFragment

internal class LoadingDialogCollector(
    private val fragment: FolderFragment,
) : suspend (Boolean, Float) -> Unit {
    override suspend fun invoke(isScanningImages: Boolean, scanningProgress: Float) {
        fragment.showInChildFragment(
            isScanningImages, R.string.folder_scanProgressLabel,
            scanningProgress
        )
    }
}

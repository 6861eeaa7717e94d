package app.workbench4

import com.dranovel.docscanner.R
import com.dranovel.docscanner.ui.loadingdialog.showInChildFragment
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment

internal class LoadingDialogCollector(private val fragment: WorkbenchFragment) {
    /**
     * Saving wins. While isSavingDocument is true, the dialog is forced on with savingProgress and
     * show is ignored.
     */
    suspend fun invoke(show: Boolean, isSavingDocument: Boolean, savingProgress: Float) {
        if (isSavingDocument) {
            fragment.showInChildFragment(
                visible = true,
                messageResId = R.string.workbenchFrag_saving,
                progress = savingProgress,
            )
        } else {
            // Otherwise show decides visibility.
            fragment.showInChildFragment(
                visible = show,
                messageResId = R.string.ad_loading,
            )
        }
    }
}

package app.ui.handlers

import com.dranovel.docscanner.ui.document.DocumentFragment
import com.dranovel.docscanner.ui.loadingdialog.showInChildFragment

/**
 * Shows or hides the loading dialog with the current scanning progress.
 */
class LoadingDialogCollector(val fragment: DocumentFragment) : suspend (Boolean, Float) -> Unit {
    override suspend fun invoke(p1: Boolean, p2: Float): Unit {
        val isScanningImages = p1
        val scanningProgress = p2
        // The flag and progress always arrive as a pair, so visibility and progress are updated
        // together on every call.
        fragment.showInChildFragment(isScanningImages, 2131952070, scanningProgress)
    }
}

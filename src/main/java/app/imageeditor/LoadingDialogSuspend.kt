/*
 * Forwards each saving flag to the fragment's child loading-dialog helper with a fixed message
 * resource.
 */
package app.imageeditor

import com.dranovel.docscanner.ui.imageeditor.ImageEditorFragment
import com.dranovel.docscanner.ui.loadingdialog.showInChildFragment

class LoadingDialogSuspend(private val fragment: ImageEditorFragment) : suspend (Boolean) -> Unit {
    /**
     * Called with every emitted flag, true and false alike.
     */
    override suspend fun invoke(isSaving: Boolean) {
        // String resource id of the dialog's message
        fragment.showInChildFragment(isSaving, 2131952069)
    }
}

/*
 * Shows the fragment's add button outside edit mode and hides it while edit mode is on.
 */
package app.documentsui

import androidx.core.view.isVisible
import com.dranovel.docscanner.ui.documents.DocumentsFragment

class DocumentsFabVisibilityCollector(private val fragment: DocumentsFragment) {
    suspend fun emit(isEditMode: Boolean) {
        with(fragment.binding) {
            addFab.isVisible = !isEditMode
        }
    }
}

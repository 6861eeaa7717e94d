/*
 * This reducer follows the same index-switched pattern as the others here, with six cases; any
 * caseIndex outside 0 to 4 reaches the CameraState branch.
 */
package app.ui.handlers

import app.camera.CameraState
import app.imageeditor.ImageEditorState
import app.main.navigation.ImageSelectionState
import app.workbench4.WorkbenchState
import com.dranovel.docscanner.domain.document.DocumentPage
import scanner.CameraApi

class ListStateReducer(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val state = p1 as DocumentState
                val pages: List<DocumentPage>? = state.pages
                // This selects every page, so ids 3, 3 and 7 give {3, 7}, and null pages give an
                // empty selection.
                val selectedIds: Set<Long> = pages?.map { it.id }?.toSet() ?: emptySet()
                state.copy(selectedPageIds = selectedIds)
            }
            1 -> {
                val label = p1 as String
                // The result is null when no entry has that label.
                CameraApi.entries.firstOrNull { it.label == label }
            }
            2 -> (p1 as ImageEditorState).copy(isSavingDocument = false)
            3 -> (p1 as ImageSelectionState).copy(isVisible = false)
            4 -> (p1 as WorkbenchState).copy(isLoading = true)
            else -> (p1 as CameraState).lastItemId
        }
    }
}

/*
 * Captures a page and rotation so that a suspending run call can forward the page id and rotation
 * to updatePageRotationUseCase.
 */
package app.ui.binding

import app.image.Rotation
import com.dranovel.docscanner.domain.document.DocumentPage
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel

class RotatePageCoroutine(
    private val viewModel: DocumentEditViewModel,
    private val page: DocumentPage,
    private val rotation: Rotation
) {

    suspend fun run() {
        viewModel.updatePageRotationUseCase(page.id, rotation)
    }
}

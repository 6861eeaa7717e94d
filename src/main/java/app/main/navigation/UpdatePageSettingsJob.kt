/*
 * Suspending helper that updates one page through the view model's use case, passing paper size
 * and orientation wrapped in DocumentActionFunction with id 1.
 */
package app.main.navigation

import app.document.ui.PageOrientation
import app.document.ui.PaperSize
import app.folder.callbacks.DocumentActionFunction
import com.dranovel.docscanner.ui.main.MainViewModel

internal suspend fun UpdatePageSettingsJob(
  vm: MainViewModel,
  pageId: Long,
  pageSettings: PaperSize,
  updateParams: PageOrientation,
) {
  vm.updateDocumentPropertyUseCase(
    pageId,
    DocumentActionFunction(1, pageSettings, updateParams),
  )
}

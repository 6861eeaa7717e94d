package workbench

import app.workbench.WorkbenchStore
import app.workbench2.DiscardWorkbenchUseCase

/**
 * Back at the tab host no workbench is being edited: the ones still held (an import or a scan left
 * without saving) are discarded with their images.
 */
class CleanupWorkbenchesUseCase(
    private val store: WorkbenchStore,
    private val discardWorkbenchUseCase: DiscardWorkbenchUseCase,
) {
    operator fun invoke() {
        for (workbenchId in store.workbenches.keys.toList()) {
            discardWorkbenchUseCase.discard(workbenchId)
        }
    }
}

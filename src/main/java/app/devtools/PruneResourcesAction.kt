/*
 * Dev-tools action that prunes documents and images on the use case's own dispatcher, then reports
 * the removed counts in a toast.
 */
package app.devtools

import app.document.usecase.PruneResourcesUseCase
import app.document.usecase.prune
import com.dranovel.docscanner.ui.devtools.DevToolsPreferenceFragment
import kotlinx.coroutines.withContext

internal class PruneResourcesAction(
    private val fragment: DevToolsPreferenceFragment
) {
    suspend fun run() {
        val pruneResourcesUseCase: PruneResourcesUseCase = fragment.purchaseManager
        // The toast line runs after withContext returns, back on the caller's context.
        val result = withContext(pruneResourcesUseCase.dispatcher) {
            pruneResourcesUseCase.prune()
        }
        fragment.showToast("Pruned ${result.removedDocumentCount} documents, ${result.removedImageCount} images")
    }
}

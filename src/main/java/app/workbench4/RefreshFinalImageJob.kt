/*
 * Suspends for as long as the collection runs, refreshing the final image after edits settle.
 */
package app.workbench4

import com.dranovel.docscanner.ui.workbench.WorkbenchItemViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

// Refreshes the final image whenever crop points, post-processing or signatures change.
class RefreshFinalImageJob(
   private val viewModel: WorkbenchItemViewModel,
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      // State changes that leave all three inputs equal are dropped, bursts within 300 ms collapse
      // into one refresh, and a newer value cancels a refresh that is still running.
      viewModel.stateFlow
         .map { Triple(it.cropPoints, it.postProcessingAttr, it.signatureObjects) }
         .distinctUntilChanged()
         .debounce(300L)
         .collectLatest { viewModel.refreshFinalImage() }
   }
}

/*
 * Debounces the fragment's render requests and renders once they pause for 250 ms.
 */
package app.imageeditor

import com.dranovel.docscanner.ui.imageeditor.ImageEditorItemFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class)
class SetupImageRenderJob(private val fragment: ImageEditorItemFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With collectLatest, a newer debounced request cancels the block still handling the
        // previous one.
        fragment.renderRequests.debounce(250L).collectLatest {
            fragment.render()
        }
    }
}

/*
 * Shows the add button when the emitted flag is false and hides it when the flag is true.
 */
package app.folder.callbacks

import androidx.core.view.isVisible
import com.dranovel.docscanner.ui.folder.FolderFragment
import kotlinx.coroutines.flow.FlowCollector

internal class FabVisibilityCollector(
    private val fragment: FolderFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.addButton.isVisible = !value
    }
}

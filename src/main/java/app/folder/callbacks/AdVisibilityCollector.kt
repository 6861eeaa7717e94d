/*
 * Hides the ad container and destroys its banner whenever a false flag arrives; true values change
 * nothing.
 */
package app.folder.callbacks

import androidx.core.view.isVisible
import com.dranovel.docscanner.ui.folder.FolderFragment
import kotlinx.coroutines.flow.FlowCollector

internal class AdVisibilityCollector(
    private val fragment: FolderFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            fragment.requireBinding().apply {
                // Skips repeated false values while the container is already hidden.
                if (adRootContainer.isVisible) {
                    adRootContainer.isVisible = false
                    adBanner.destroy()
                }
            }
        }
    }
}

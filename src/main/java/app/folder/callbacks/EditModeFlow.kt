/*
 * Maps each upstream folder state to its edit-mode flag, emitting once per upstream value without
 * filtering repeats.
 */
package app.folder.callbacks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EditModeFlow(
    private val upstream: Flow<FolderState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value ->
            collector.emit(value.isEditMode)
        }
    }
}

/*
 * Turns a WorkbenchState flow into a flow of its activeTool. It emits once for each upstream state
 * and keeps repeated values.
 */
package app.workbench4

import com.dranovel.docscanner.ui.workbench.WorkbenchTool
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedStateFlow(private val upstream: Flow<WorkbenchState>) : Flow<WorkbenchTool?> {
    override suspend fun collect(collector: FlowCollector<WorkbenchTool?>) {
        upstream.collect {
            collector.emit(it.activeTool)
        }
    }
}

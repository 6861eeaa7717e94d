package workbench

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Started by MainActivity on a fresh launch (not on recreation). The code names the job but does not
 * show its work; it runs on its own background scope.
 */
class WorkbenchSaver {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun save() {}
}

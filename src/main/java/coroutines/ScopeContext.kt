package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob

/**
 * The job of an engine's own scope: one failed task does not cancel the others.
 */
fun scopeContext(): CoroutineContext = SupervisorJob()

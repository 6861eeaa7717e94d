package advertising

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

/**
 * A queued native ad request of NativeAdLoader: resumed with its result once processed.
 */
class LoadJob(
    val tag: String,
    val adUnit: AdUnit,
    val deferred: CancellableContinuation<AdLoadResult>,
)

/**
 * A channel whose messages are handled one at a time, in order, by onMessage in this scope.
 */
fun <T> CoroutineScope.createPipeline(capacity: Int, onMessage: suspend (T) -> Unit): Channel<T> {
    val channel = Channel<T>(capacity)
    launch {
        for (message in channel) onMessage(message)
    }
    return channel
}

/**
 * Each signal loads the ads of the jobs waiting at that time, oldest first.
 */
class JobProcessingLoop(private val loader: NativeAdLoader) : suspend (Unit) -> Unit {
    override suspend fun invoke(signal: Unit) {
        loader.isRunning = true
        while (true) {
            val job = synchronized(loader.pendingJobs) { loader.pendingJobs.removeFirstOrNull() } ?: break
            if (!job.deferred.isActive) continue
            val result = loader.loadAdInternal(job.adUnit, job.tag)
            if (job.deferred.isActive) job.deferred.resume(result)
        }
        loader.isRunning = false
    }
}

/*
 * Schedules the restore worker as unique work and passes it the backup file URI as a string.
 * REPLACE cancels any pending or running restore under the same name. The result is live work info
 * for the new request, or null if enqueueing failed.
 */
package app.backup.restore

import android.net.Uri
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.dranovel.docscanner.platform.backup.RestoreDataWorker
import kotlinx.coroutines.withContext

suspend fun WorkManagerHolder.enqueueRestoreWork(uri: Uri) = withContext(dispatcher) {
    val inputData = Data.Builder()
        .putString("backupFileUri", uri.toString())
        .build()

    val workRequest = OneTimeWorkRequest.Builder(RestoreDataWorker::class.java)
        .setInputData(inputData)
        .build()

    val operation = workManager.value.enqueueUniqueWork(
        "_restore_scan_data_",
        ExistingWorkPolicy.REPLACE,
        workRequest,
    )

    // Waits for the enqueue to finish; any failure yields null
    try {
        // get() blocks until the enqueue completes, which is why this runs on the holder's
        // dispatcher.
        operation.result.get()
        workManager.value.getWorkInfoByIdLiveData(workRequest.id)
    } catch (e: Throwable) {
        null
    }
}

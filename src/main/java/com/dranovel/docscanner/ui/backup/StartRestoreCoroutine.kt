/*
 * Enqueues restore work for backupFileUri and mirrors the work's updates into RestoreState until
 * it finishes. A CompletableDeferred connects the callback observer to this suspending call, which
 * returns only after a finished state is reported or the coroutine is cancelled. Results and
 * progress both arrive as JSON under the "json" key.
 */
package com.dranovel.docscanner.ui.backup

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import com.dranovel.docscanner.R
import app.backup.restore.RestoreDataUseCase
import app.backup.restore.enqueueRestoreWork
import com.dranovel.docscanner.platform.backup.RestoreDataWorker
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

internal suspend fun RestoreDataDialogViewModel.startRestoreCoroutine() {
    val operation =
        withContext(enqueueRestoreDataWorkerUseCase.dispatcher) {
            enqueueRestoreDataWorkerUseCase.enqueueRestoreWork(
                backupFileUri
            )
        }
    // A null operation means no work is observed; the generic unknown error is shown instead.
    if (operation == null) {
        updateViewState(RestoreState.Error(R.string.backup_errorUnknown))
        return
    }
    val restoreFinished = CompletableDeferred<Unit>()
    val observer = Observer<WorkInfo> {
        // Parsed on every update; a missing key or any decoding failure yields null instead of
        // throwing.
        val result = it
            .outputData
            .getString("json")
            ?.let { result ->
                kotlin.runCatching {
                    Json.decodeFromString(
                        RestoreDataUseCase.RestoreResult.serializer(),
                        result
                    )
                }.getOrNull()
            }
        if (it.state.isFinished) {
            val success = it.state == WorkInfo.State.SUCCEEDED
            // A SUCCEEDED run without a decodable result still counts as an error, and a failed
            // run shows its result's error resource when one was written.
            if (success && result != null) {
                updateViewState(RestoreState.Restored(result))
            } else {
                updateViewState(RestoreState.Error(result?.errorMessageResId ?: R.string.backup_errorUnknown))
            }
            restoreFinished.complete(Unit)
        } else {
            // Progress with no entry or unparsable data is ignored, leaving the previous state
            // shown.
            it
                .progress
                .getString("json")
                ?.let { progress ->
                    kotlin.runCatching {
                        Json.decodeFromString(
                            RestoreDataWorker.ProgressData.serializer(),
                            progress
                        )
                    }.getOrNull()
                }?.let { progress ->
                    updateViewState(RestoreState.Restoring(progress.progress))
                }
        }
    }
    operation.observeForever(observer)
    try {
        restoreFinished.await()
    } finally {
        // Runs on completion and on cancellation, so the forever-observer never outlives this
        // call.
        operation.removeObserver(observer)
    }
}

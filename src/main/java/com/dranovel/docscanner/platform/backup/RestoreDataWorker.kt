/*
 * Runs RestoreDataUseCase as a background WorkManager job, reading the backup URI from the
 * worker's input data. Progress and the final outcome are both reported as JSON strings under the
 * "json" key. Each progress value is wrapped in ProgressData before it is published. The finished
 * RestoreResult, or a zero-count result that carries an error resource id, goes through
 * ResultDataMapper into the worker's output Data.
 */
package com.dranovel.docscanner.platform.backup

import android.content.Context
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.dranovel.docscanner.domain.shared.DomainErrorException
import app.util4.GenericError
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.backup.restore.RestoreDataUseCase

class RestoreDataWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Resolved from Koin on first use, with synchronized initialization so that concurrent first
     * calls share one instance.
     */
    private val restoreManager: RestoreDataUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    override suspend fun doWork(): Result {
        return runCatching {
            // A missing URI returns failure straight out of doWork with no output data, because
            // runCatching is inline and this return is non-local.
            val backupFileUri = inputData.getString("backupFileUri") ?: return Result.failure()
            // Each progress callback publishes the value as serialized ProgressData and does not
            // wait for setProgressAsync to complete.
            val outcome =
                restoreManager
                    .invoke(backupFileUri.toUri()) { progress ->
                        setProgressAsync(
                            Data.Builder()
                                .putString(
                                    "json",
                                    Json.Default.encodeToString(
                                        ProgressData.serializer(),
                                        ProgressData(progress),
                                    ),
                                )
                                .build()
                        )
                    }
            // A failed restore throws, and getOrElse below turns it into a failure result.
            Result.success(ResultDataMapper.toWorkData(outcome))
        }
            .getOrElse { ex ->
                val error = (ex as? DomainErrorException)?.error ?: GenericError
                // Exceptions other than DomainErrorException fall back to GenericError, and the
                // failure output reports zero documents, folders and signatures plus that error's
                // resId.
                Result.failure(
                    ResultDataMapper.toWorkData(
                        RestoreDataUseCase.RestoreResult(
                            documentCount = 0,
                            folderCount = 0,
                            signatureCount = 0,
                            errorMessageResId = error.resId,
                        )
                    )
                )
            }
    }

    @Serializable
    data class ProgressData(val progress: Float)

    internal object ResultDataMapper {

        fun toWorkData(result: RestoreDataUseCase.RestoreResult): Data {
            return Data.Builder()
                .putString(
                    "json",
                    Json.Default.encodeToString(
                        RestoreDataUseCase.RestoreResult.serializer(),
                        result,
                    ),
                )
                .build()
        }
    }
}

package app.document.usecase

import android.content.Context
import app.data.dao.DocumentDao
import app.log.AdLoggerFactory
import app.log.AppLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class PruneResourcesUseCase(
    private val context: Context,
    private val dao: DocumentDao,
) {
    data class PruneResult(val removedDocumentCount: Int, val removedImageCount: Int)

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
    private val logger = AdLoggerFactory.create(AppLog.Default, "PruneResourcesUseCase")
    /**
     * filesDir is resolved on first access, not when the use case is constructed.
     */
    private val storageDir by lazy { context.filesDir }
}

/*
 * Holds what a pruning step needs: the DAO, the Default dispatcher, a tagged Timber logger and the
 * app files directory, read from the context on first access.
 */
package app.document.usecase

import android.content.Context
import app.data.dao.DocumentDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class PruneResourcesUseCase(
    private val context: Context,
    internal val dao: DocumentDao,
) {
    data class PruneResult(val removedDocumentCount: Int, val removedImageCount: Int)

    internal val dispatcher: CoroutineDispatcher = Dispatchers.Default
    internal val logger = Timber.tag("PruneResourcesUseCase")
    internal val storageDir by lazy { context.filesDir }
}

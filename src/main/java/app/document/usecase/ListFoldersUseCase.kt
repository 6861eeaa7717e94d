package app.document.usecase

import app.async2.AsyncEmpty
import app.async2.ResultOk
import app.async2.ValueSupplier
import app.async2.toAsyncResult
import app.document.ui.FolderRepository
import app.util4.ResourceId
import com.dranovel.docscanner.domain.document.Folder
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

/**
 * The folders directly inside ownerId (null: the root), fetched again whenever a folder is created,
 * changed or deleted there. Callers reach it as invoke(), createFlow(id) and listFolders(id).
 */
class ListFoldersUseCase(val repository: FolderRepository) {
  @OptIn(FlowPreview::class)
  @Suppress("UNCHECKED_CAST")
  operator fun invoke(ownerId: Long? = null): Flow<ValueSupplier<List<Folder>, ResourceId>> =
    channelFlow {
      // AsyncEmpty: loading, nothing to show yet.
      send(AsyncEmpty as ValueSupplier<List<Folder>, ResourceId>)

      val result = repository.getSubfolders(ownerId)
      send(result.toAsyncResult())
      if (result !is ResultOk) {
        return@channelFlow
      }

      launch {
        // A changed folder is reported with both its old and its new state, so a folder moved
        // out of this one triggers a refetch too.
        merge(
          repository.createdFolders,
          repository.updatedFolders.transform { (oldFolder, newFolder) ->
            emit(oldFolder)
            emit(newFolder)
          },
          repository.deletedFolders,
        )
          .filter { it.parentFolderId == ownerId }
          .map {}
          .sample(250L)
          .collectLatest {
            val result2 = repository.getSubfolders(ownerId)
            send(result2.toAsyncResult())
            if (result2 !is ResultOk) {
              this@launch.cancel()
            }
          }
      }
    }

  fun createFlow(ownerId: Long?) = invoke(ownerId)

  fun listFolders(ownerId: Long?) = invoke(ownerId)
}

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
 * The subfolders of a folder (null: the top level), then again whenever a folder in it is created,
 * changed, moved in or out, or deleted.
 */
class ListFoldersUseCase(val repository: FolderRepository) {
  @OptIn(FlowPreview::class)
  @Suppress("UNCHECKED_CAST")
  operator fun invoke(parentId: Long? = null): Flow<ValueSupplier<List<Folder>, ResourceId>> =
    channelFlow {
      send(AsyncEmpty as ValueSupplier<List<Folder>, ResourceId>)

      val result = repository.getSubfolders(parentId)
      send(result.toAsyncResult())
      if (result !is ResultOk) {
        return@channelFlow
      }

      launch {
        merge(
          repository.createdFolders,
          repository.updatedFolders.transform { (oldFolder, newFolder) ->
            emit(oldFolder)
            emit(newFolder)
          },
          repository.deletedFolders
        )
          .filter { it.parentFolderId == parentId }
          .map {}
          .sample(250L)
          .collectLatest {
            val result2 = repository.getSubfolders(parentId)
            send(result2.toAsyncResult())
            if (result2 !is ResultOk) {
              this@launch.cancel()
            }
          }
      }
    }
}

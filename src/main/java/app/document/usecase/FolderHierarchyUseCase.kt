/*
 * Checks folder ancestry and moves documents and folders into a target folder. It refuses moves
 * that would put a folder inside itself or its own subtree. moveEntities calls collectAncestorIds
 * first, then moves each entity through the repository that matches its type.
 */
package app.document.usecase

import app.async2.Outcome
import app.async2.ResultErr
import app.async2.ResultOk
import app.document.ui.EntityType
import app.document.ui.FolderRepository
import app.util4.ResourceId
import app.util4.ResourceRefL
import app.util4.ResourceRefS
import app.util4.StyleResM
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.EntityId
import com.dranovel.docscanner.domain.document.Folder

class FolderHierarchyUseCase(
  private val documentRepository: DocumentRepository,
  private val folderRepository: FolderRepository,
) {
  /**
   * Loads all folders once, then follows parentFolderId until it is null, collecting every id on
   * the way including the start; e.g. 5 → 3 → null gives {5, 3}.
   */
  suspend fun collectAncestorIds(ancestorId: Long): Outcome<Set<Long>, ResourceId> {
    val folders = folderRepository.getFolders()() ?: return ResultErr(ResourceRefL)

    val folderMap = folders.associateBy(Folder::folderId)
    val ancestors = mutableSetOf<Long>()
    var cursor: Long? = ancestorId

    // Walks up the parent chain; a missing folder fails the whole lookup.
    while (cursor != null) {
      val folder = folderMap[cursor] ?: return ResultErr(ResourceRefL)
      ancestors += cursor
      cursor = folder.parentFolderId
    }

    return ResultOk(ancestors)
  }

  suspend fun moveEntities(
    entityIds: List<EntityId>,
    targetFolderId: Long?,
  ): Outcome<Unit, ResourceId> {
    if (targetFolderId != null) {
      // If the target's ancestry contains a folder being moved, the target is that folder or lies
      // inside it, so the call fails with StyleResM; with target 5 under 3, moving folder 3 fails.
      val ancestorIds = collectAncestorIds(targetFolderId)() ?: return ResultErr(ResourceRefL)
      entityIds
        .filter { it.type == EntityType.Folder }
        .forEach { folderEntity ->
          if (folderEntity.entityId in ancestorIds) {
            return ResultErr(StyleResM)
          }
        }
    }

    // A null target skips the check above; moves run in list order and stop at the first failure.
    entityIds.forEach { entityId ->
      when (entityId.type) {
        EntityType.Document -> {
          if (documentRepository.moveDocument(entityId.entityId, targetFolderId) is ResultErr<*, *>) {
            return ResultErr(ResourceRefS)
          }
        }

        EntityType.Folder -> {
          if (folderRepository.moveFolder(entityId.entityId, targetFolderId) is ResultErr<*, *>) {
            return ResultErr(ResourceRefS)
          }
        }
      }
    }

    return ResultOk(Unit)
  }
}

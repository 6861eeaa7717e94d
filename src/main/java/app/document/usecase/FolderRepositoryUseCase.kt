package app.document.usecase

import app.async2.Outcome
import app.document.ui.FolderRepository
import app.util4.ResourceId
import com.dranovel.docscanner.domain.document.Folder

/**
 * Creates a folder under parentFolderId (null: the root); a taken name gets a counter suffix.
 */
class FolderRepositoryUseCase(private val repository: FolderRepository) {
    suspend operator fun invoke(name: String, parentFolderId: Long?): Outcome<Folder, ResourceId> =
        repository.createFolder(parentFolderId, name, true)
}

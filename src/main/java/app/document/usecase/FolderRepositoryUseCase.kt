package app.document.usecase

import app.document.ui.FolderRepository

/**
 * Holds a FolderRepository and declares no members of its own.
 */
class FolderRepositoryUseCase(private val repository: FolderRepository) {
}

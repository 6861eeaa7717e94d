package app.document.usecase

/**
 * Wraps the folder repository with no methods of its own.
 */
class FolderQueryUseCase(val repository: FolderRepository)

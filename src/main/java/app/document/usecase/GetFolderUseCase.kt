package app.document.usecase

import app.document.ui.DocumentRepository

/**
 * Use case for fetching a folder.
 */
class GetFolderUseCase(val repository: DocumentRepository)

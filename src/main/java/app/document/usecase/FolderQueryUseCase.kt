/*
 * Wraps a FolderRepository and exposes it for callers to query.
 */
package app.document.usecase

import app.document.ui.FolderRepository

class FolderQueryUseCase(val repository: FolderRepository)

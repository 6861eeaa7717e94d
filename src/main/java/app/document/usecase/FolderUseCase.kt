/*
 * Keeps a folder repository given at construction; defines no methods.
 */
package app.document.usecase

import app.document.ui.FolderRepository

class FolderUseCase(private val repository: FolderRepository) {
}

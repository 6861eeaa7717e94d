/*
 * Builds the search results list as an Epoxy controller from SearchViewModel's current state. Each
 * document or folder in searchedEntities becomes one row model carrying the entity, the query
 * without spaces and the matching listener. A null result list yields no rows.
 */
package com.dranovel.docscanner.ui.search

import app.document.ui.DocumentOrFolder
import app.search.SearchViewModel
import app.ui.epoxy.DocumentListItemView
import app.ui.epoxy.FolderItemView
import app.ui.epoxy.SearchDocumentListItemModel
import app.ui.epoxy.SearchFolderListItemViewModel
import com.airbnb.mvrx.withState
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController

/** The search results in the order the search ranked them, each row marking the searched query. */
fun buildSearchedEntitiesController(
  viewModel: SearchViewModel,
  documentListener: DocumentListItemView.DocumentItemListener,
  folderListener: FolderItemView.FolderItemListener,
) = MavericksEpoxyController {
  // The state is read at each model build, so every rebuild reflects the latest search.
  withState(viewModel) { state ->
    state.searchedEntities.orEmpty().forEach { entity ->
      when (entity) {
        is DocumentOrFolder.DocumentItem ->
          SearchDocumentListItemModel().apply {
            // The kind prefix keeps a document and a folder that share a numeric id from colliding
            // as Epoxy model ids.
            id("document", entity.document.id)
            document = entity.document
            nonSpacedQuery = state.searchedNonSpacedQuery
            requiredFields.set(0)
            requiredFields.set(1)
            eventListener = documentListener
          }.addTo(this)
        is DocumentOrFolder.FolderItem ->
          SearchFolderListItemViewModel().apply {
            id("folder", entity.folder.folderId)
            folder = entity.folder
            nonSpacedQuery = state.searchedNonSpacedQuery
            assignedProperties.set(0)
            assignedProperties.set(1)
            eventListener = folderListener
          }.addTo(this)
      }
    }
  }
}

/*
 * Reducer that stores a search result: it sets the searched query and entities and keeps the typed
 * query as it is.
 */
package app.search

import app.document.ui.DocumentOrFolder

class SetSearchStateReducer(
    private val query: String,
    private val entities: List<DocumentOrFolder>?,
) : (SearchState) -> SearchState {
    override fun invoke(state: SearchState) =
        state.copy(searchedNonSpacedQuery = query, searchedEntities = entities)
}

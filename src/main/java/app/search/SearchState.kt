package app.search

import J2.G_2
import app.document.ui.DocumentOrFolder

/**
 * searchedEntities defaults to null, which stays distinct from an empty result list.
 */
data class SearchState(
    val currentNonSpacedQuery: String = "",
    val searchedNonSpacedQuery: String = "",
    val searchedEntities: List<DocumentOrFolder>? = null,
) : G_2

/*
 * Holds the typed query, the last searched query and its results, which stay null until set.
 */
package app.search

import app.document.ui.DocumentOrFolder
import com.airbnb.mvrx.MavericksState

data class SearchState(
    val currentNonSpacedQuery: String = "",
    val searchedNonSpacedQuery: String = "",
    val searchedEntities: List<DocumentOrFolder>? = null,
) : MavericksState

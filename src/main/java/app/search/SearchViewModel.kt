/*
 * Runs text searches over documents and folders for a Mavericks screen and keeps the results in
 * SearchState. setQuery normalizes the text, pushes it into a one-slot shared flow and stores it
 * as currentNonSpacedQuery. A debounced collector runs search on the newest value. A second
 * collector watches document and folder create, change and delete streams and re-emits the stored
 * query, so results stay current. The companion factory builds the view model with use cases
 * injected from the activity.
 */
package app.search

import app.document.ui.DocumentOrFolder
import app.document.usecase.DocumentChangeFlowMapper
import app.document.usecase.DocumentQueryUseCase
import app.document.usecase.DocumentsFlowMapper
import app.document.usecase.DocumentsRefreshMapper
import app.document.usecase.FolderChangeFlowMapper
import app.document.usecase.FoldersFlowMapper
import app.document.usecase.FoldersRefreshMapper
import app.document.usecase.FolderQueryUseCase
import app.document.usecase.SearchEntitiesUseCase
import app.document.usecase.invoke
import app.util4.TextScorer
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.Folder
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class SearchViewModel(
    initialState: SearchState,
    private val searchEntitiesUseCase: SearchEntitiesUseCase,
    private val observeDocumentsChangesUseCase: DocumentQueryUseCase,
    private val observeFoldersChangesUseCase: FolderQueryUseCase
) : MavericksViewModel<SearchState>(initialState) {

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never fails and only the newest pending query
     * is kept: if "ab" is still waiting when "abc" arrives, "ab" is dropped.
     */
    private val queryFlow = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        viewModelScope.launch {
            // A query is searched only after 75 ms without a newer one, and collectLatest cancels
            // a search still running when the next query passes, so stale results cannot land
            // after fresh ones.
            queryFlow
                .debounce(75)
                .collectLatest { search(it) }
        }

        // Re-run the current search whenever documents or folders change.
        viewModelScope.launch {
            merge(
                merge(
                    DocumentsFlowMapper(observeDocumentsChangesUseCase.repository.createdDocuments),
                    DocumentChangeFlowMapper(observeDocumentsChangesUseCase.repository.changedDocuments),
                    DocumentsRefreshMapper(observeDocumentsChangesUseCase.repository.deletedDocuments)
                ),
                merge(
                    FoldersFlowMapper(observeFoldersChangesUseCase.repository.createdFolders),
                    FolderChangeFlowMapper(observeFoldersChangesUseCase.repository.updatedFolders),
                    FoldersRefreshMapper(observeFoldersChangesUseCase.repository.deletedFolders)
                )
            )
                .debounce(100)
                .collectLatest {
                    // Re-emits the stored query, which setQuery keeps equal to its last emitted
                    // value, so a data change repeats the current search.
                    withState { state -> queryFlow.tryEmit(state.currentNonSpacedQuery) }
                }
        }
    }

    private suspend fun search(query: String) {
        val entities = withContext(searchEntitiesUseCase.dispatcher) {
            // Runs on the use case's dispatcher; any result that is not a Document is cast to
            // Folder and throws if it is neither.
            searchEntitiesUseCase(query).map { if (it is Document) DocumentOrFolder.DocumentItem(it) else DocumentOrFolder.FolderItem(it as Folder) }
        }
        setState(SetSearchStateReducer(query, entities))
    }

    fun setQuery(query: String) {
        // Normalizing once here means the search and later refreshes use the same string.
        val normalized = TextScorer.TextNormalizer.normalize(query)
        queryFlow.tryEmit(normalized)

        setState {
            copy(currentNonSpacedQuery = normalized)
        }
    }

    companion object : MavericksViewModelFactory<SearchViewModel, SearchState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: SearchState
        ): SearchViewModel {
            val activity = viewModelContext.activity
            // inject is a lazy delegate, so each dependency is resolved when it is passed to the
            // constructor below.
            val searchEntitiesUseCase by activity.inject<SearchEntitiesUseCase>()
            val observeDocumentsChangesUseCase by activity.inject<DocumentQueryUseCase>()
            val observeFoldersChangesUseCase by activity.inject<FolderQueryUseCase>()
            return SearchViewModel(
                state,
                searchEntitiesUseCase,
                observeDocumentsChangesUseCase,
                observeFoldersChangesUseCase
            )
        }
    }
}

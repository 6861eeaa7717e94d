/*
 * Runs the documents screen as a Mavericks view model whose state is fed by four streams: the
 * folder list, the document list, the stored sort order and locale updates. The companion factory
 * resolves dependencies from the activity's Koin scope, reads the stored sort order, and seeds the
 * state with it and with two sorting providers before construction. Then init starts one child
 * coroutine per source, and each one writes its latest value into the state through setState. The
 * providers sort the folders and documents of whichever state they run against, using that state's
 * sortOrder and the current collator.
 */
package app.documentsui

import app.document.usecase.ListDocumentsUseCase
import app.document.usecase.ListFoldersUseCase
import app.document.usecase.SortOrderUseCase
import app.memo.SortedValueProvider
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.domain.document.defaultSortOrder
import com.dranovel.docscanner.domain.document.sortDocuments
import com.dranovel.docscanner.domain.document.sortFolders
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import localization.AppLocaleManager
import org.koin.android.ext.android.inject

class DocumentsViewModel(
        initialState: DocumentsState,
        @JvmField internal val appLocaleManager: AppLocaleManager,
        private val listFoldersUseCase: ListFoldersUseCase,
        private val listDocumentsUseCase: ListDocumentsUseCase,
        private val sortOrderValueStore: SortOrderUseCase.ValueStore
) : MavericksViewModel<DocumentsState>(initialState) {

    init {
        // Each source gets its own child coroutine, so the collectors run side by side and are all
        // cancelled with viewModelScope.
        viewModelScope.launch {
            // debounce(100) collapses locale updates that arrive within 100 ms of each other into
            // a single replacement of both providers.
            launch {
                // A locale change replaces both sorted views with fresh ones
                appLocaleManager.updates.debounce(100).collectLatest {
                    // The sorting code is the same as the factory's, but these are new provider
                    // objects, so the copied state differs from the previous one; the collator is
                    // fetched each time a provider runs.
                    val newSortedFolders = SortedValueProvider<DocumentsState, List<Folder>> {
                        sortOrder.sortFolders(folders, appLocaleManager.getCollator())
                    }
                    val newSortedDocuments = SortedValueProvider<DocumentsState, List<Document>> {
                        sortOrder.sortDocuments(documents, appLocaleManager.getCollator())
                    }
                    setState {
                        copy(
                                sortedFolders = newSortedFolders,
                                sortedDocuments = newSortedDocuments
                        )
                    }
                }
            }

            launch {
                // Each emission replaces foldersResult as a whole, and the providers read the
                // folders from the state.
                listFoldersUseCase().collectLatest { value ->
                    setState {
                        copy(foldersResult = value)
                    }
                }
            }

            launch {
                listDocumentsUseCase().collectLatest { value ->
                    setState {
                        copy(documentsResult = value)
                    }
                }
            }

            launch {
                // Sort order changes from the value store land in state.sortOrder, which the
                // providers read on their next run.
                sortOrderValueStore.asFlow().collectLatest { value ->
                    setState {
                        copy(sortOrder = value)
                    }
                }
            }

            launch {
                // Runs once: after 500 ms it sets refreshing to true, and nothing in this class
                // sets it back.
                delay(500)
                setState {
                    copy(refreshing = true)
                }
            }
        }
    }

    /** Applies reducer to the state (the screen's selection and edit mode). */
    fun updateState(reducer: DocumentsState.() -> DocumentsState) = setState(reducer)

    companion object : MavericksViewModelFactory<DocumentsViewModel, DocumentsState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: DocumentsState): DocumentsViewModel {
            val activity = viewModelContext.activity
            // The by inject() delegates resolve when first read, and that happens later in this
            // same call.
            val appLocaleManager: AppLocaleManager by activity.inject()
            val listFoldersUseCase: ListFoldersUseCase by activity.inject()
            val listDocumentsUseCase: ListDocumentsUseCase by activity.inject()
            val sortOrderUseCase: SortOrderUseCase by activity.inject()
            val sortOrderValueStore = sortOrderUseCase.createValueStore(defaultSortOrder)
            // Reading the stored order synchronously means the first state already holds it before
            // the flow collected in init emits.
            val initialSortOrder = sortOrderValueStore.resolveSortOrder()
            return DocumentsViewModel(
                    state.copy(
                            sortOrder = initialSortOrder,
                            sortedFolders = SortedValueProvider {
                                // The receiver is the DocumentsState the provider is applied to,
                                // not the state passed into create.
                                sortOrder.sortFolders(folders, appLocaleManager.getCollator())
                            },
                            sortedDocuments = SortedValueProvider {
                                sortOrder.sortDocuments(documents, appLocaleManager.getCollator())
                            }
                    ),
                    appLocaleManager,
                    listFoldersUseCase,
                    listDocumentsUseCase,
                    sortOrderValueStore
            )
        }
    }
}

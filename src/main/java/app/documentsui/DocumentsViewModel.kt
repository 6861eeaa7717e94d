package app.documentsui

import app.document.usecase.ListDocumentsUseCase
import app.document.usecase.ListFoldersUseCase
import app.document.usecase.SortOrderUseCase
import app.memo.SortedValueProvider
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.domain.document.defaultSortOrder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import localization.AppLocaleManager
import org.koin.android.ext.android.inject

class DocumentsViewModel(
        initialState: DocumentsViewState,
        private val appLocaleManager: AppLocaleManager,
        private val listFoldersUseCase: ListFoldersUseCase,
        private val listDocumentsUseCase: ListDocumentsUseCase,
        private val sortOrderValueStore: SortOrderUseCase.ValueStore
) : MavericksViewModel<DocumentsViewState>(initialState) {

    init {
        viewModelScope.launch {
            // Each collector gets its own child coroutine because collectLatest suspends until its
            // flow ends. All of them are cancelled with viewModelScope.
            launch {
                // A locale change replaces both sorted views with fresh ones
                appLocaleManager.updates.debounce(100).collectLatest {
                    val newSortedFolders = SortedValueProvider {
                        this.folders.sortedWith(nameTextComparator.forLocale(appLocaleManager.getLocale()))
                    }
                    val newSortedDocuments = SortedValueProvider {
                        this.documents.sortedWith(
                                localeAwareFileNameComparator(nameTextComparator.forLocale(appLocaleManager.getLocale()))
                        )
                    }
                    // New provider instances replace the ones built in create, even though the
                    // lambdas are the same. That makes the state change after a locale switch.
                    setState {
                        copy(
                                sortedFolders = newSortedFolders,
                                sortedDocuments = newSortedDocuments
                        )
                    }
                }
            }

            launch {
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
                sortOrderValueStore.updates.collectLatest { value ->
                    setState {
                        copy(sortOrder = value)
                    }
                }
            }

            launch {
                // Sets refreshing to true once, 500 ms after start. Nothing in this class sets it
                // back.
                delay(500)
                setState {
                    copy(refreshing = true)
                }
            }
        }
    }

    companion object : MavericksViewModelFactory<DocumentsViewModel, DocumentsViewState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: DocumentsViewState): DocumentsViewModel {
            val activity = viewModelContext.activity
            // Koin's inject is a lazy delegate. Resolution happens on first read, here when the
            // constructor arguments are evaluated.
            val appLocaleManager: AppLocaleManager by activity.inject()
            val listFoldersUseCase: ListFoldersUseCase by activity.inject()
            val listDocumentsUseCase: ListDocumentsUseCase by activity.inject()
            val sortOrderUseCase: SortOrderUseCase by activity.inject()
            // The store is built from defaultSortOrder.
            val sortOrderValueStore = sortOrderUseCase.createValueStore(defaultSortOrder)
            // The sort order is resolved here so the first state already holds it, before the
            // updates collector in init delivers anything.
            val initialSortOrder = sortOrderValueStore.resolveSortOrder()
            return DocumentsViewModel(
                    state.copy(
                            sortOrder = initialSortOrder,
                            sortedFolders = SortedValueProvider {
                                this.folders.sortedWith(nameTextComparator.forLocale(appLocaleManager.getLocale()))
                            },
                            sortedDocuments = SortedValueProvider {
                                this.documents.sortedWith(
                                        localeAwareFileNameComparator(nameTextComparator.forLocale(appLocaleManager.getLocale()))
                                )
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

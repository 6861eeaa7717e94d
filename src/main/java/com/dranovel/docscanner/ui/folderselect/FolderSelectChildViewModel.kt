/*
 * Backs one level of the folder picker by loading the subfolders and documents under a given
 * folder and turning the subfolders into Epoxy rows. The companion factory reads the fragment
 * arguments, pulls the use cases and locale manager from Koin, and puts a resolved sort order into
 * the initial state. On creation, three coroutines in viewModelScope feed the state: one installs
 * locale-aware sorters, and two store the latest folder and document results. buildModels reads
 * sortedFolders from the current state each time it is called.
 */
package com.dranovel.docscanner.ui.folderselect

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.domain.document.Document
import com.dranovel.docscanner.domain.document.SortOrder
import com.dranovel.docscanner.domain.document.defaultSortOrder
import com.dranovel.docscanner.domain.document.sortDocuments
import com.dranovel.docscanner.domain.document.sortFolders
import app.folderselect.SortedStateMapper
import app.memo.BinaryMemoizer
import app.ui.epoxy.FolderItemView2
import app.ui.epoxy.FolderListItemModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.withState
import app.folderselect.FolderSelectChildState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import localization.AppLocaleManager
import org.koin.android.ext.android.inject
import app.document.usecase.ListDocumentsUseCase
import app.document.usecase.ListFoldersUseCase
import app.document.usecase.SortOrderUseCase

class FolderSelectChildViewModel(
    initialState: FolderSelectChildState,
    private val folder: Folder?,
    private val appLocaleManager: AppLocaleManager,
    private val listFoldersUseCase: ListFoldersUseCase,
    private val listDocumentsUseCase: ListDocumentsUseCase,
) : MavericksViewModel<FolderSelectChildState>(initialState) {

    /**
     * Mavericks calls create with the initial state. The model it returns gets that state with
     * sortOrder replaced, and the view model's args must be FolderSelectChildFragment.Arguments.
     */
    companion object : MavericksViewModelFactory<FolderSelectChildViewModel, FolderSelectChildState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: FolderSelectChildState,
        ): FolderSelectChildViewModel {
            val arguments = viewModelContext.args<FolderSelectChildFragment.Arguments>()
            val activity = viewModelContext.activity
            // Each by inject() is a lazy Koin lookup on the activity, resolved when first read,
            // which here is still inside create.
            val appLocaleManager: AppLocaleManager by activity.inject()
            val listFoldersUseCase: ListFoldersUseCase by activity.inject()
            val listDocumentsUseCase: ListDocumentsUseCase by activity.inject()
            val sortOrderUseCase: SortOrderUseCase by activity.inject()
            // The sort order is read once from the store's current value, so changes made after
            // this view model is created do not reach its state.
            val sortOrder = sortOrderUseCase.createValueStore(defaultSortOrder).resolveSortOrder()
            return FolderSelectChildViewModel(
                state.copy(
                    sortOrder = sortOrder,
                ),
                arguments.folder,
                appLocaleManager,
                listFoldersUseCase,
                listDocumentsUseCase,
            )
        }
    }

    init {
        // The child coroutines run side by side and all stop when viewModelScope is cancelled.
        viewModelScope.launch {
            launch {
                // Locale-dependent sorters are rebuilt whenever the app locale changes
                appLocaleManager.updates.debounce(100).collectLatest {
                    // debounce(100) passes an update on only after 100 ms with no newer one. Each
                    // sorter calls getCollator inside its lambda, so it uses the collator that is
                    // current when it sorts.
                    setState(
                        SortedStateMapper(
                            BinaryMemoizer { folders: List<Folder>, order: SortOrder -> order.sortFolders(folders, appLocaleManager.getCollator()) },
                            BinaryMemoizer { documents: List<Document>, order: SortOrder -> order.sortDocuments(documents, appLocaleManager.getCollator()) },
                        ),
                    )
                }
            }

            launch {
                // Both queries use the folder's id, or null when no folder was given. Each
                // emission replaces the earlier result in state.
                listFoldersUseCase.createFlow(folder?.folderId).collectLatest {
                    setState { copy(foldersResult = it) }
                }
            }

            launch {
                // Documents come from invoking the use case directly, while folders come from
                // createFlow.
                listDocumentsUseCase(folder?.folderId).collectLatest {
                    setState { copy(documentsResult = it) }
                }
            }
        }
    }

    /** One row per subfolder, in the chosen order; a tap goes one level down. */
    fun buildModels(controller: EpoxyController, listener: FolderItemView2.Listener) =
        withState(this) { state ->
            state.sortedFolders.orEmpty().forEach { folder ->
                FolderListItemModel().apply {
                    // Epoxy matches rows across rebuilds by this id, so each folder row keeps its
                    // identity.
                    id(folder.folderId)
                    setFolder(folder)
                    // All rows share the one listener passed in.
                    eventListener = listener
                }.addTo(controller)
            }
        }
}

package com.dranovel.docscanner.ui.folderselect

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.domain.document.SortOrderKey
import app.folderselect.FolderSelectChildState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import localization.AppLocaleManager
import memo.Memoized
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

    companion object : MavericksViewModelFactory<FolderSelectChildViewModel, FolderSelectChildState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: FolderSelectChildState,
        ): FolderSelectChildViewModel {
            val arguments = viewModelContext.args<FolderSelectChildFragment.Arguments>()
            val activity = viewModelContext.activity
            val appLocaleManager: AppLocaleManager by activity.inject()
            val listFoldersUseCase: ListFoldersUseCase by activity.inject()
            val listDocumentsUseCase: ListDocumentsUseCase by activity.inject()
            val sortOrderUseCase: SortOrderUseCase by activity.inject()
            // The sort order is read once from the flow's current value, so changes made after
            // this view model is created do not reach its state.
            val sortOrder = sortOrderUseCase.getSortOrderFlow(SortOrderKey).value
            // The formatters are seeded here so the first state already has them, before the
            // locale updates flow emits.
            return FolderSelectChildViewModel(
                state.copy(
                    sortOrder = sortOrder,
                    dateFormat = Memoized { appLocaleManager.dateFormat() },
                    timeFormat = Memoized { appLocaleManager.timeFormat() },
                ),
                arguments.folder,
                appLocaleManager,
                listFoldersUseCase,
                listDocumentsUseCase,
            )
        }
    }

    init {
        // Each collection runs in its own child coroutine because collectLatest suspends for as
        // long as its flow is active, so running them one after another would block the later
        // ones.
        viewModelScope.launch {
            // debounce(100) drops any update followed by another within 100 ms, so a burst of
            // locale changes rebuilds the formatters once.
            launch {
                // Locale-dependent formatters are rebuilt whenever the app locale changes
                appLocaleManager.updates.debounce(100).collectLatest {
                    val dateFormat = Memoized { appLocaleManager.dateFormat() }
                    val timeFormat = Memoized { appLocaleManager.timeFormat() }
                    setState { copy(dateFormat = dateFormat, timeFormat = timeFormat) }
                }
            }

            launch {
                // folder?.id is null when no folder was passed in the arguments.
                listFoldersUseCase.createFlow(folder?.id).collectLatest {
                    setState { copy(foldersResult = it) }
                }
            }

            launch {
                listDocumentsUseCase.createFlow(folder?.id).collectLatest {
                    setState { copy(documentsResult = it) }
                }
            }
        }
    }
}

/*
 * Loads one folder by id into state once, when the view model is created. The companion factory
 * builds it from the fragment's Arguments and a GetFolderUseCase injected through the hosting
 * activity. Until the load finishes, state.folder keeps its initial value.
 */
package com.dranovel.docscanner.ui.foldermenudialog

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import foldermenu.FolderRenameDialogState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.document.usecase.GetFolderUseCase

class FolderMenuDialogViewModel(
  initialState: FolderRenameDialogState,
  private val folderId: Long,
  private val getFolderUseCase: GetFolderUseCase
) : MavericksViewModel<FolderRenameDialogState>(initialState) {

  init {
    viewModelScope.launch {
      // Goes straight to the use case's repository, not through any method on the use case.
      val result = getFolderUseCase.repository.getFolder(folderId)
      setState { copy(folder = result()) }
    }
  }

  companion object :
    MavericksViewModelFactory<FolderMenuDialogViewModel, FolderRenameDialogState> {

    @JvmStatic
    override fun create(
      viewModelContext: ViewModelContext,
      state: FolderRenameDialogState
    ): FolderMenuDialogViewModel {
      val activity = viewModelContext.activity
      // This only works for args of type FolderMenuDialogFragment.Arguments, as set by
      // newInstance.
      val args = viewModelContext.args<FolderMenuDialogFragment.Arguments>()
      val getFolderUseCase: GetFolderUseCase by activity.inject()
      return FolderMenuDialogViewModel(state, args.folderId, getFolderUseCase)
    }
  }
}

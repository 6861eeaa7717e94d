package com.dranovel.docscanner.ui.workbench

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import domain.WorkbenchMode
import org.koin.android.ext.android.inject
import app.workbench2.GetWorkbenchUseCase
import app.workbench4.RenameDialogState

/**
 * workbench is null unless the id resolves to a workbench in new-document mode; the fragment
 * treats null as an error.
 */
class WorkbenchRenameDialogViewModel(
    initialState: RenameDialogState,
    val workbench: WorkbenchMode.NewDocument?
) : MavericksViewModel<RenameDialogState>(initialState) {

    companion object : MavericksViewModelFactory<WorkbenchRenameDialogViewModel, RenameDialogState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: RenameDialogState
        ): WorkbenchRenameDialogViewModel {
            val activity = viewModelContext.activity
            val args = viewModelContext.args<WorkbenchRenameDialogFragment.Arguments>()

            // Resolved through Koin from the host activity.
            val workbenchUseCase: GetWorkbenchUseCase by activity.inject()

            // The safe cast gives null for any other mode as well as for an unknown id.
            val workbench = workbenchUseCase.getWorkbench(args.workbenchId)?.mode as? WorkbenchMode.NewDocument

            // The starting name is the current title, or an empty string when there is no
            // workbench.
            return WorkbenchRenameDialogViewModel(
                initialState = RenameDialogState(workbench?.title?.value ?: ""),
                workbench = workbench
            )
        }
    }
}

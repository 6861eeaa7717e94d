/*
 * Builds the rename dialog's view model from the dialog arguments, looking up the workbench by id
 * through an injected use case.
 */
package com.dranovel.docscanner.ui.workbench

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.workbench.WorkbenchEntry
import org.koin.android.ext.android.inject
import app.workbench2.GetWorkbenchUseCase
import app.workbench4.WorkbenchRenameDialogState as RenameDialogState

class WorkbenchRenameDialogViewModel(
    initialState: RenameDialogState,
    val workbench: WorkbenchEntry.TitledEntry?
) : MavericksViewModel<RenameDialogState>(initialState) {

    // Lets the dialog's text watcher update the state.
    internal fun updateState(reducer: RenameDialogState.() -> RenameDialogState) {
        setState(reducer)
    }

    companion object : MavericksViewModelFactory<WorkbenchRenameDialogViewModel, RenameDialogState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: RenameDialogState
        ): WorkbenchRenameDialogViewModel {
            val activity = viewModelContext.activity
            val args = viewModelContext.args<WorkbenchRenameDialogFragment.Arguments>()

            // Resolved from Koin through the activity.
            val workbenchUseCase: GetWorkbenchUseCase by activity.inject()

            // Null when the use case finds nothing or when the entry's mode is not a TitledEntry;
            // the fragment then closes with an error.
            val workbench = workbenchUseCase.getWorkbench(args.workbenchId)?.mode as? WorkbenchEntry.TitledEntry

            // The initial input text is the current title, or an empty string when there is no
            // titled entry.
            return WorkbenchRenameDialogViewModel(
                initialState = RenameDialogState(workbench?.title?.value ?: ""),
                workbench = workbench
            )
        }
    }
}

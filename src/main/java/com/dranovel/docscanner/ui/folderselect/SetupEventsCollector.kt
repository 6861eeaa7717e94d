package com.dranovel.docscanner.ui.folderselect

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.dranovel.docscanner.ui.folderselect.FolderSelectViewModel.MoveResult
import com.dranovel.docscanner.ui.main.EventBus
import errors.showDomainErrorFromFragment
import navigation.navigateToHome

private class SetupEventsCollector(private val fragment: FolderSelectFragment) {
    suspend operator fun invoke(event: MoveResult) {
        when (event) {
            is MoveResult.Success -> {
                // A result is sent only when the caller supplied a resultKey. Without one,
                // navigation and the event still happen.
                fragment.args.resultKey?.let {
                    fragment.setFragmentResult(it, bundleOf("success" to true))
                }
                fragment.navigateToHome()
                fragment.eventBus.post(EventBus.Event.DeleteEntities(folder = fragment.args.folder))
            }

            is MoveResult.Failure -> {
                // On failure the screen stays open and only the error is shown.
                fragment.showDomainErrorFromFragment(error = event.error)
            }
        }
    }
}

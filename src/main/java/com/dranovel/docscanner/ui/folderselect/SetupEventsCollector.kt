package com.dranovel.docscanner.ui.folderselect

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.dranovel.docscanner.ui.folderselect.FolderSelectViewModel.MoveResult
import com.dranovel.docscanner.ui.main.EventBus
import app.features.showDomainErrorFromFragment
import app.ui.navigateUpSafe
import com.airbnb.mvrx.withState
import org.koin.android.ext.android.get

internal class SetupEventsCollector(private val fragment: FolderSelectFragment) {
    suspend operator fun invoke(event: MoveResult) {
        when (event) {
            is MoveResult.Success -> {
                // A result is sent only when the caller supplied a requestKey. Without one,
                // navigation and the event still happen.
                fragment.args.requestKey?.let {
                    fragment.setFragmentResult(it, bundleOf("success" to true))
                }
                fragment.navigateUpSafe()
                // The "moved" notice, with the target folder to open; none for the root level.
                withState(fragment.viewModel) { it.currentFolder }?.let {
                    fragment.get<EventBus>().post(EventBus.Event.OpenFolder(it))
                }
            }

            is MoveResult.Failure -> {
                // On failure the screen stays open and only the error is shown.
                fragment.showDomainErrorFromFragment(event.error)
            }
        }
    }
}

/*
 * Handles editor events for the fragment: a finished edit navigates home, and an error is shown
 * from the fragment using its resource id.
 */
package com.dranovel.docscanner.ui.signatureeditor

import app.features.showDomainErrorFromFragment
import app.ui.navigateToHome
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorViewModel.SignatureEditorEvent

class SetupEventsCollector(val fragment: SignatureEditorFragment) {

	suspend operator fun invoke(event: SignatureEditorEvent) {
		when (event) {
			is SignatureEditorEvent.OnFinishedEdit -> {
				fragment.navigateToHome()
			}

			is SignatureEditorEvent.ShowError -> {
				fragment.showDomainErrorFromFragment(event.error)
			}
		}
	}
}

/*
 * Turns one crop view model event into an action on the crop fragment: an error event shows the
 * domain error, and a finish event navigates up.
 */
package com.dranovel.docscanner.ui.imagecrop

import app.features.showDomainError
import app.ui.navigateUpSafe

/**
 * Handles a single view model event for the crop screen.
 */
internal class SetupEventsCollector(
    private val event: ImageCropViewModel.ViewModelEvent,
    private val fragment: ImageCropFragment,
) {
    /**
     * Each instance holds exactly one event, so each event needs a new collector.
     */
    fun collect() {
        when (val event = event) {
            is ImageCropViewModel.ViewModelEvent.ShowErrorEvent -> {
                fragment.showDomainError(event.error)
            }
            is ImageCropViewModel.ViewModelEvent.FinishEvent -> {
                fragment.navigateUpSafe()
            }
        }
    }
}

/*
 * Turns an Epoxy controller's build-finished notification into a plain callback.
 */
package app.ui

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController

// Runs the callback once, after the next model build
class EpoxyModelBuildListener(
    private val controller: MavericksEpoxyController,
    private val callback: () -> Unit
) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        // Removed before the callback runs, so a build that the callback triggers does not call it
        // again.
        controller.removeModelBuildListener(this)
        callback()
    }
}

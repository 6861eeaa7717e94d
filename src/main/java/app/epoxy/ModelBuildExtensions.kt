package app.epoxy

import app.ui.EpoxyModelBuildListener
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController

/**
 * Runs [callback] once, after the controller's next model build.
 */
fun MavericksEpoxyController.doAfterModelBuild(callback: () -> Unit) {
    addModelBuildListener(EpoxyModelBuildListener(this, callback))
}

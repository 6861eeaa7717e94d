/*
 * Runs the callback given at construction, with this controller as its receiver, as the
 * asynchronous Epoxy model build.
 */
package com.dranovel.docscanner.ui.shared

import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.EpoxyController

open class MavericksEpoxyController(
    val buildModelsCallback: EpoxyController.() -> Unit = {},
) :
    AsyncEpoxyController() {
    override fun buildModels() {
        buildModelsCallback.invoke(this)
    }
}

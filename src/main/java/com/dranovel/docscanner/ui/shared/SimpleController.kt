package com.dranovel.docscanner.ui.shared

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState

/**
 * An Epoxy controller whose models are built from the view model's current state; the view's
 * invalidate requests each rebuild.
 */
fun <S : MavericksState, A : MavericksViewModel<S>> MavericksView.simpleController(
    viewModel: A,
    buildModels: com.airbnb.epoxy.EpoxyController.(state: S) -> Unit,
): MavericksEpoxyController = MavericksEpoxyController {
    withState(viewModel) { state -> buildModels(state) }
}

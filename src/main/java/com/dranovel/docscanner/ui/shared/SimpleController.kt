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

/** The same for three view models, built from their current states together. */
fun <A : MavericksViewModel<S1>, S1 : MavericksState, B : MavericksViewModel<S2>, S2 : MavericksState, C : MavericksViewModel<S3>, S3 : MavericksState> MavericksView.simpleController(
    viewModel1: A,
    viewModel2: B,
    viewModel3: C,
    buildModels: com.airbnb.epoxy.EpoxyController.(S1, S2, S3) -> Unit,
): MavericksEpoxyController = MavericksEpoxyController {
    withState(viewModel1, viewModel2, viewModel3) { s1, s2, s3 -> buildModels(s1, s2, s3) }
}

/*
 * Start step: with a positive launch count, it tries a first-users special offer, then sends the
 * navigation event whichever branch ran.
 */
package app.onboarding

import app.premium.PromptKind

class StartAppCollector(
    private val launchCount: Int,
    private val viewModel: OnboardingViewModel,
    private val showSpecialOffer: Boolean,
) {
    suspend operator fun invoke() {
        if (launchCount > 0) {
            viewModel.startSpecialOfferUseCase.tryStartSpecialOffer(
                PromptKind.FirstUsers,
                launchCount,
                System.currentTimeMillis(),
            )
        }
        // trySend does not suspend, and its result is ignored.
        viewModel.events.trySend(
            OnboardingViewModel.OnboardingViewModelEvent.ShowSpecialOffer(showSpecialOffer)
        )
    }
}

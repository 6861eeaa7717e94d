/*
 * Mavericks state with one defaulted field; page and loading state live in flows.
 */
package app.onboarding

import com.airbnb.mvrx.MavericksState

data class OnboardingState(val dummy: Int = 0) : MavericksState

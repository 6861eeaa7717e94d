package com.dranovel.docscanner.ui.onboarding

import com.dranovel.docscanner.databinding.FragmentOnboardingStep2Binding
import com.dranovel.docscanner.ui.shared.BaseAppFragment

/**
 * Second onboarding page: it inflates its layout through the shared base fragment and adds no
 * behaviour.
 */
class OnboardingStep2Fragment :
  BaseAppFragment<FragmentOnboardingStep2Binding>(FragmentOnboardingStep2Binding::inflate)

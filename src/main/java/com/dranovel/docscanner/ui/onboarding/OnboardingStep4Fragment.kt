package com.dranovel.docscanner.ui.onboarding

import com.dranovel.docscanner.databinding.FragmentOnboardingStep4Binding
import com.dranovel.docscanner.ui.shared.BaseAppFragment

/**
 * Fourth and last onboarding page: it inflates its layout through the shared base fragment and
 * adds no behaviour.
 */
class OnboardingStep4Fragment :
  BaseAppFragment<FragmentOnboardingStep4Binding>(FragmentOnboardingStep4Binding::inflate)

package com.dranovel.docscanner.ui.onboarding

import com.dranovel.docscanner.databinding.FragmentOnboardingStep3Binding
import com.dranovel.docscanner.ui.shared.BaseAppFragment

/**
 * Third onboarding page: it inflates its layout through the shared base fragment and adds no
 * behaviour.
 */
class OnboardingStep3Fragment :
  BaseAppFragment<FragmentOnboardingStep3Binding>(FragmentOnboardingStep3Binding::inflate)

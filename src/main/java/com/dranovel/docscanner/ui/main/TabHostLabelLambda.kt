package com.dranovel.docscanner.ui.main

/**
 * Lets the provider be used as a () -> String. Each call asks it again.
 */
class TabHostLabelLambda(val labelGetter: TabHostFragment.MainViewModelNameProvider) :
  Function0<String> {
  override fun invoke() = labelGetter()
}

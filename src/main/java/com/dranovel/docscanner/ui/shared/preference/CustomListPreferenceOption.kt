package com.dranovel.docscanner.ui.shared.preference

import app.ui.epoxy.CustomListPreferenceItemViewModel
import com.airbnb.epoxy.EpoxyController

/**
 * Adds one list preference row (CustomListPreferenceItemViewModel), set up by [block].
 */
inline fun EpoxyController.customListPreferenceOption(block: CustomListPreferenceItemViewModel.() -> Unit) {
    CustomListPreferenceItemViewModel().apply(block).addTo(this)
}

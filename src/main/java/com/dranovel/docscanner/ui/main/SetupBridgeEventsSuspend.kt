/*
 * Passes the exit event's action to launchPurchasing with the fragment's activity.
 */
package com.dranovel.docscanner.ui.main

import app.features.launchPurchasing

internal inline fun TabHostFragment.setupBridgeEventsSuspend(event: EventBus.Event.ExitToTop) {
  launchPurchasing(requireActivity(), event.action)
}

package com.dranovel.docscanner.ui.main

import purchasing.launchPurchasing

/**
 * requireActivity throws if the fragment is not attached to an activity.
 */
internal inline fun TabHostFragment.setupBridgeEventsSuspend(event: EventBus.Event.ExitToTop) {
  requireActivity().launchPurchasing(event.source)
}

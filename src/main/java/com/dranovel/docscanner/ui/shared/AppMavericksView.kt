package com.dranovel.docscanner.ui.shared

import com.airbnb.mvrx.MavericksView

/**
 * Subscriptions use the inherited MavericksView defaults (Kotlin cannot call a super member
 * extension, so the forwarding overloads are left to the interface); cancelling the returned Job
 * ends the subscription.
 */
interface AppMavericksView : MavericksView

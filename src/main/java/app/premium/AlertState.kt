package app.premium

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shared flow for [PromptKind].
 */
class AlertState(
    /** Preference object. */
    val pref: AlertPreferences,
) {
    /**
     * With 64 extra slots, emitters do not suspend until a slow collector falls 64 items behind.
     */
    val channel = MutableSharedFlow<PromptKind>(extraBufferCapacity = 64)
}

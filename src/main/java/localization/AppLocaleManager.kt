/*
 * Caches a Collator for the default locale and drops it when the host reports a locale change.
 * Changes are debounced by 100 ms on the main scope and then signalled through updates.
 */
package localization

import java.text.Collator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import localization2.LocalizedApplication

class AppLocaleManager(
    private val host: LocalizedApplication
) {

    val updates = MutableSharedFlow<Unit>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    private var collator: Collator? = null

    init {
        MainScope().launch {
            host.localeManager.localeChanges
                .debounce(100L)
                .collectLatest {
                    // The cache is cleared before emitting, so a listener that reacts to updates
                    // and calls getCollator gets an instance for the new locale.
                    collator = null
                    updates.tryEmit(Unit)
                }
        }
    }

    fun getCollator(): Collator = collator ?: run {
        Collator.getInstance().also { collator = it }
    }
}

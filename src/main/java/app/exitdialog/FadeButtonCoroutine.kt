/*
 * Waits briefly, fades the dialog footer to full opacity, then enables it; runs as a coroutine
 * body from the presenter.
 */
package app.exitdialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FadeButtonCoroutine(
    private val presenter: NativeAdPresenter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(800L)
        presenter.binding.footerLayout.apply {
            animate().setListener(null).cancel()
            animate().alpha(1f).setDuration(600L).start()
        }
        delay(300L)
        // Enabled at 1100 ms, before the 600 ms fade ends at 1400 ms.
        presenter.binding.footerLayout.isEnabled = true
    }
}

/*
 * Completes the coroutine that is suspended while the mobile ads SDK initializes. It first tries
 * to mute ads and ignores any error from that.
 */
package app.ads.admob

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class AdMobInitListener(
    val initFlag: Ref.BooleanRef,
    val continuation: CancellableContinuation<Unit>,
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        runCatching { MobileAds.setAppMuted(true) }
        // The shared flag and the isActive check together make sure the continuation is resumed at
        // most once, even if this callback runs again or the caller was cancelled.
        if (!initFlag.element && continuation.isActive) {
            initFlag.element = true
            continuation.resume(Unit)
        }
    }
}

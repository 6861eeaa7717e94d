package app.ads.admob

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.mbridge.msdk.out.MBridgeSDKFactory
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref
import settings.NoAdMobSupplier

class AdMobAdvertisingManager(val context: Context) {
    suspend fun initialize(): Boolean {
        // Returns false without touching either SDK when ads are disabled.
        if (NoAdMobSupplier().invoke() as Boolean) return false

        // Set consent status for the MBridge SDK
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context)

        // Initialize AdMob and wait until it's ready
        suspendCancellableCoroutine<Unit> { cont ->
            MobileAds.initialize(context, AdMobInitListener(Ref.BooleanRef(), cont))
        }
        // Reached only after the init listener resumes; cancelling the caller abandons this wait.
        return true
    }
}

package remoteconfig

import app.folder.callbacks.PromoIntervalSupplier
import app.folder.callbacks.PromoMinLaunchSupplier
import settings.FsiIntervalPathSupplier
import settings.RemoteConfigValues

/**
 * The remote values MainActivity reads, each with its default when the remote config has none.
 */
object RemoteConfig {
    val fsiAdUnitId: Lazy<String> = lazy { RemoteConfigValues.getString("adMobFsiAd") ?: "" }

    val fsiAdCooldown: Lazy<Long> = lazy { FsiIntervalPathSupplier(0).invoke() as Long }

    val preloadFsiAd: Lazy<Boolean> = lazy { RemoteConfigValues.getBoolean("preloadFsiAd") ?: false }

    val promotionMinUsageCount: Lazy<Int> = lazy { PromoMinLaunchSupplier(1).invoke() as Int }

    val promotionIntervalDays: Lazy<Int> = lazy { PromoIntervalSupplier(1).invoke() as Int }
}

package settings

import app.util4.ReviewLayout
import app.util4.ReviewTiming

/**
 * The app's switches, each read once from remote config; without a remote value the default
 * written here (the same as its supplier's) applies.
 */
object AppConfig {
    /** Switch the app language to English on first launch unless it is Korean or English. */
    val localeFixEnabled: Boolean by lazy { PreferEnglishSupplier().invoke() as Boolean }

    /** Turn on the scan preview by default on first launch (skipped on low-memory devices). */
    val enableDefaultSettings: Boolean by lazy { RemoteConfigValues.getBoolean("useScanPreview") ?: true }

    /** Switch the camera to the Camera2 API on first launch; no remote switch for it here. */
    val useCamera2: Boolean = false

    /** Use the dark theme from the first launch. */
    val darkThemeEnabled: Boolean by lazy { DarkModeSupplier().invoke() as Boolean }

    /** Skip the check that purchases come from an app installed by the store. */
    val validSourceBypass: Lazy<Boolean> = lazy { RemoteConfigValues.getBoolean("skipIapCheck") ?: false }

    /** When and how a review is asked for, how often, and after how many launches and documents. */
    val reviewTiming: ReviewTiming = ReviewTiming.Default
    val requestedReviewLayout: ReviewLayout = ReviewLayout.Default
    val reviewIntervalCount: Int by lazy { RemoteConfigValues.getInt("reviewIntervalDays") ?: 3 }
    val reviewMaxRequestCount: Int = 3
    val reviewMinLaunchCount: Int by lazy { ReviewLaunchCountSupplier().invoke() as Int }
    val reviewMinDocumentCount: Int by lazy { ReviewCreationCountSupplier(0).invoke() as Int }

    /** Show the feedback card on the result screen. */
    val feedbackCardEnabled: Lazy<Boolean> = lazy { ResultFeedbackSupplier().invoke() as Boolean }

    /** Offer the daily check-in event. */
    val checkInEnabled: Lazy<Boolean> = lazy { CheckInEventSupplier().invoke() as Boolean }
}

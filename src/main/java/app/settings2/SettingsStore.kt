package app.settings2

/**
 * The app's own values kept across launches (first launch, onboarding, review, crop-mode tips,
 * purchase source, check-in). Implemented by AppDatastoreImpl.
 */
interface SettingsStore {
    /** Null until the first launch stores it (whole seconds). */
    var firstOpenTimeSec: String?
    /** Empty until the first launch stores it; an empty value marks the first launch. */
    val firstInstallVersion: String
    val firstInstallVersionCode: Int
    var installSource: String?
    var isOnboardingCompleted: Boolean
    var reviewRequestDismissed: Boolean
    var reviewRequestNextReviewTime: Long
    var reviewRequestCount: Int
    var usedPlayReview: Boolean
    var usedNonPlayReview: Boolean
    var didCaptureTutorial: Boolean
    var cropModeTipCount: Int
    val didCropMode: Boolean
    val didExitCropMode: Boolean
    var purchaseLastSource: String?
    val isAIEngineCompat: Boolean
    var lastPromoTime: Long
    var promoCount: Int
    var checkInReminderEnabled: Boolean
    var checkInExtraDaysForDebug: Long
    var checkInStreakBreakNotified: Boolean

    fun saveFirstInstallVersion()
    fun saveFirstInstallVersionCode()
    fun markDidCropMode()
    fun markDidExitCropMode()
    fun markAIEngineCompat()
}

package settings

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
}

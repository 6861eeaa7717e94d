/*
 * Starts the app process: onCreate sets up time-zone data, Firebase, logging, Koin, analytics,
 * remote config, purchases, migrations, an image cache and night mode, in that order. Koin must
 * start before settings or the lazy services are read, since each lazy calls Koin's get on first
 * use. First-launch facts are written once to the settings store, then re-read on every launch as
 * analytics user properties. Process-wide flags live in the companion object as mutable static
 * fields set during onCreate.
 */
package com.dranovel.docscanner

import app.analytics.AnalyticsLogger
import app.analytics.Events
import android.app.ActivityManager
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import app.di3.AppModules
import com.airbnb.mvrx.Mavericks
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.jakewharton.threetenabp.AndroidThreeTen
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import localization2.LocalizedApplication
import app.common.CrashlyticsLogTree
import app.migration.MigrationManager
import app.premium.PremiumUpgradeManager
import app.settings2.SettingsStore
import app.theme.ThemeMode
import app.workbench.WorkbenchImageCache
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

open class DocScannerApp : LocalizedApplication() {

  /**
   * Resolved from Koin on first read under a lock; reading settings before startKoin runs in
   * onCreate would fail because no Koin context exists yet.
   */
  private val settingsLazy = lazy<SettingsStore>(LazyThreadSafetyMode.SYNCHRONIZED) { get<SettingsStore>() }
  val settings: SettingsStore
      get() = settingsLazy.value

  private val remoteServiceLazy = lazy<PremiumUpgradeManager>(LazyThreadSafetyMode.SYNCHRONIZED) { get<PremiumUpgradeManager>() }
  private val syncServiceLazy = lazy<MigrationManager>(LazyThreadSafetyMode.SYNCHRONIZED) { get<MigrationManager>() }
  private val themeServiceLazy = lazy<WorkbenchImageCache>(LazyThreadSafetyMode.SYNCHRONIZED) { get<WorkbenchImageCache>() }

  companion object {
    /**
     * Fifteen locales, handed to the localization base class through candidateLocales.
     */
    @JvmField
    val supportedLocales =
        listOf(
            Locale.ENGLISH,
            Locale.KOREAN,
            Locale.JAPANESE,
            Locale("pt"),
            Locale("es"),
            Locale("ru"),
            Locale("in"),
            Locale.FRENCH,
            Locale.ITALIAN,
            Locale.SIMPLIFIED_CHINESE,
            Locale.TRADITIONAL_CHINESE,
            Locale("ms"),
            Locale("tr"),
            Locale("cs"),
            Locale("ar")
        )

    /**
     * Set in onCreate from total device memory; false when the memory query throws.
     */
    @JvmField var lowMemoryDevice = false
    /**
     * Becomes true only on the launch where no first install version was stored yet.
     */
    @JvmField var firstLaunch = false
    /**
     * Set true by the remote config completion listener, whether the fetch succeeded or failed.
     */
    @JvmField var unusedFlag = false
    /** True under a test host: the camera's live preview scan stays off. */
    @JvmField var isTestEnvironment = false
  }

  override val candidateLocales: List<Locale>
    get() = supportedLocales

  override fun onCreate() {
    super.onCreate()

    // Time-zone rules from the assets, registered once
    AndroidThreeTen.init(this)

    FirebaseApp.initializeApp(this)

    // Plant the log tree
    Timber.plant(CrashlyticsLogTree())

    // Timber applies a tag to the next log call only, so the tag is set again before each Timber.d
    // below.
    Timber.tag("DocScannerApp")
    Timber.d("onCreate")

    // Must come before every use of settings and the lazy services, which all resolve through
    // Koin.
    startKoin {
      androidContext(this@DocScannerApp)
      modules(AppModules.modules)
    }

    // Check low memory device
    lowMemoryDevice =
        try {
          val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager

          val memoryInfo = ActivityManager.MemoryInfo()
          activityManager.getMemoryInfo(memoryInfo)

          // Devices with 3500 MB of total memory or less count as low-memory devices
          val maxLowMemory = 3500L
          // 0x100000 bytes is one MB: 4,294,967,296 bytes gives 4096 MB, above 3500, so not
          // low-memory; 3,221,225,472 bytes gives 3072 MB, which counts as low-memory.
          val itotalMemMB = memoryInfo.totalMem / 0x100000L
          itotalMemMB <= maxLowMemory
        } catch (ignore: Throwable) {
          false
        }

    // Debug
    val isDebug = applicationInfo.flags and 2 != 0
    Mavericks.initialize(isDebug)

    // Analytics, disabled on Firebase Test Lab devices
    val analytics = AnalyticsLogger()
    analytics.analytics = FirebaseAnalytics.getInstance(this)
    analytics.enabled = true
    try {
      // A failing lookup only prints the stack trace and leaves analytics enabled.
      if (Settings.System.getString(contentResolver, "firebase.test.lab") == "true") {
        analytics.enabled = false
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    if (!analytics.enabled) {
      // Also turns collection off on the Firebase instance itself, beyond the wrapper's own flag.
      analytics.analytics.setAnalyticsCollectionEnabled(false)
    }
    Events.logger = analytics

    if (settings.firstInstallVersion.isEmpty()) {
      firstLaunch = true
      // Stored as whole seconds in a string: 12,345,678 ms becomes "12345".
      settings.firstOpenTimeSec = (System.currentTimeMillis() / 1000).toString()
      settings.saveFirstInstallVersion()
      settings.saveFirstInstallVersionCode()

      val installSource =
          try {
            // May yield null; an exception stores "unknown" instead.
            packageManager?.getInstallerPackageName("com.dranovel.docscanner")
          } catch (ignore: Throwable) {
            "unknown"
          }
      settings.installSource = installSource

      Timber.tag("DocScannerApp")
      Timber.d("installSource: $installSource")
    }

    // Read back on every launch, not only the first, so the user properties below are set each
    // time.
    val firstOpenTimeSec = settings.firstOpenTimeSec
    val firstInstallVersion = settings.firstInstallVersion
    val firstInstallVersionCode = settings.firstInstallVersionCode
    val installSource = settings.installSource

    Timber.tag("DocScannerApp")
    Timber.d("firstOpenTimeSec: $firstOpenTimeSec")
    Timber.tag("DocScannerApp")
    Timber.d("firstInstallVersion: $firstInstallVersion")
    Timber.tag("DocScannerApp")
    Timber.d("firstInstallVersionCode: $firstInstallVersionCode")
    Timber.tag("DocScannerApp")
    Timber.d("installSource: $installSource")

    FirebaseAnalytics.getInstance(this).apply {
      setUserProperty("first_open_time_sec", firstOpenTimeSec)
      setUserProperty("first_install_version", firstInstallVersion)
      setUserProperty("first_install_ver_code", firstInstallVersionCode.toString())
      // A null install source is sent as "unknown", the same value stored when the lookup throws.
      setUserProperty("install_source", installSource ?: "unknown")
    }
    // Analytics end

    // Remote config: minimum fetch interval of 7200 seconds, then fetch
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    // 7200 seconds is two hours between fetches; fetchAndActivate runs asynchronously and onCreate
    // does not wait for it.
    val fetchInterval = 7200L
    val configSettings =
        FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(fetchInterval).build()
    remoteConfig.setConfigSettingsAsync(configSettings)
    remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
      Timber.d("remote config fetchAndActivate: ${task.isSuccessful}")
      // The launcher waits (at most 4.5 s on a first launch) for the remote values.
      unusedFlag = true
    }

    // Runs on the default dispatcher, unbound to any lifecycle; this is the launched coroutine's
    // scope, passed to the purchase setup.
    GlobalScope.launch { remoteServiceLazy.value.initializePurchases(this) }

    val migrationManager = syncServiceLazy.value
    migrationManager.runMigrations(migrationManager.datastore.firstInstallVersionCode, migrationManager.migrations)

    themeServiceLazy.value.run {
      // The flag is set before initialize runs, so a later pass skips it even if the first
      // initialize threw.
      if (!isInitialized) {
        isInitialized = true
        initialize()
      }
    }

    // A missing preference, or a label that fromLabel maps to null, falls back to Default.
    val nightMode =
        when (PreferenceManager.getDefaultSharedPreferences(this)
            .getString("theme", null)
            ?.let { ThemeMode.fromLabel(it) }
            ?: ThemeMode.Default) {
          // -1, 1 and 2 are AppCompatDelegate's MODE_NIGHT_FOLLOW_SYSTEM, MODE_NIGHT_NO and
          // MODE_NIGHT_YES.
          ThemeMode.Default -> -1
          ThemeMode.Light -> 1
          ThemeMode.Dark -> 2
        }
    AppCompatDelegate.setDefaultNightMode(nightMode)
  }
}

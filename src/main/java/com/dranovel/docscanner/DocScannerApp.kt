package com.dranovel.docscanner

import app.analytics.AnalyticsLogger
import app.analytics.Events
import android.app.ActivityManager
import android.provider.Settings
import androidx.preference.c_2
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import i.j_2
import java.util.Locale
import java.util.concurrent.Executor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import localization2.LocalizedApplication
import app.common.CrashlyticsLogTree
import M2.K_2
import app.migration.MigrationManager
import app.premium.PremiumUpgradeManager
import app.settings2.SettingsStore
import app.theme.ThemeMode
import app.workbench.WorkbenchImageCache

class DocScannerApp : LocalizedApplication() {

  /**
   * Each service is resolved from the container on first use, under a lock, so concurrent first
   * calls get one instance.
   */
  private val settingsLazy = lazy<SettingsStore>(LazyThreadSafetyMode.SYNCHRONIZED) { Jc.a_2.d(this).a(null, SettingsStore::class, null) }
  val settings: SettingsStore
      get() = settingsLazy.value

  private val remoteServiceLazy = lazy<PremiumUpgradeManager>(LazyThreadSafetyMode.SYNCHRONIZED) { Jc.a_2.d(this).a(null, PremiumUpgradeManager::class, null) }
  private val syncServiceLazy = lazy<MigrationManager>(LazyThreadSafetyMode.SYNCHRONIZED) { Jc.a_2.d(this).a(null, MigrationManager::class, null) }
  private val themeServiceLazy = lazy<WorkbenchImageCache>(LazyThreadSafetyMode.SYNCHRONIZED) { Jc.a_2.d(this).a(null, WorkbenchImageCache::class, null) }

  companion object {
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
     * These process-wide flags are only written in onCreate. Anything reading them earlier sees
     * false.
     */
    @JvmField var lowMemoryDevice = false
    @JvmField var firstLaunch = false
    @JvmField var unusedFlag = false
  }

  override fun getCandidateLocales(): List<Locale> {
    return supportedLocales
  }

  override fun onCreate() {
    super.onCreate()

    // One-time registration of the initializer; fails if another one was set first
    if (!X6.a_2.a.getAndSet(true)) {
      val initializer = X6.b_2(this)
      if (hd.g_2.a.get()) {
        throw IllegalStateException("Already initialized")
      }
      val initializerRef = hd.g_2.b
      // Retries only while the slot is still null. Any value set by another caller makes it throw
      // instead of overwriting.
      while (!initializerRef.compareAndSet(null, initializer)) {
        if (initializerRef.get() != null) {
          throw IllegalStateException("Initializer was already set, possibly with a default during initialization")
        }
      }
    }

    k5.e_2.f(this)

    // Plant the log tree
    val forest = id.a_2.a
    val tree: id.a_2.b_2 = CrashlyticsLogTree()
    if (tree === forest) {
      throw IllegalArgumentException("Cannot plant Timber into itself.")
    }
    val trees = id.a_2.b
    // The array snapshot is rebuilt under the same lock, so readers iterate a copy that is never
    // mutated.
    synchronized(trees) {
      trees.add(tree)
      id.a_2.c = trees.toTypedArray()
    }

    forest.k("DocScannerApp")
    forest.a("onCreate")

    F0.I_2.k(Z6.a_2(this, 0))

    // Check low memory device
    lowMemoryDevice =
        try {
          val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager

          val memoryInfo = ActivityManager.MemoryInfo()
          activityManager.getMemoryInfo(memoryInfo)

          // Devices with 3500 MB of total memory or less count as low-memory devices
          val maxLowMemory = 3500L
          // Converts bytes to MB by dividing by 1,048,576. For example, 3,670,016,000 bytes gives
          // exactly 3500 MB, which still counts as low memory.
          val itotalMemMB = memoryInfo.totalMem / 0x100000L
          itotalMemMB <= maxLowMemory
        } catch (ignore: Throwable) {
          false
        }

    // Debug
    val isDebug = applicationInfo.flags and 2 != 0
    J2.p_2.b = J2.T_2(isDebug)
    val delegateFactory = J2.p_2.a
    J2.p_2.a = if (delegateFactory !is J2.h_2) J2.h_2() else delegateFactory

    // Analytics, disabled on Firebase Test Lab devices
    val analytics = AnalyticsLogger()
    analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    analytics.enabled = true
    try {
      if (Settings.System.getString(contentResolver, "firebase.test.lab") == "true") {
        analytics.enabled = false
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    if (!analytics.enabled) {
      analytics.firebaseAnalytics.a.zza(false)
    }
    Events.logger = analytics

    // An empty firstInstallVersion marks the first launch. The open time is stored in whole
    // seconds, truncated.
    if (settings.firstInstallVersion.isEmpty()) {
      firstLaunch = true
      settings.setFirstOpenTimeSec((System.currentTimeMillis() / 1000).toString())
      settings.commit()
      settings.load()

      val installSource =
          try {
            packageManager?.getInstallerPackageName("com.dranovel.docscanner")
          } catch (ignore: Throwable) {
            "unknown"
          }
      settings.setInstallSource(installSource)

      forest.k("DocScannerApp")
      forest.a("installSource: $installSource")
    }

    val firstOpenTimeSec = settings.firstOpenTimeSec
    val firstInstallVersion = settings.firstInstallVersion
    val firstInstallVersionCode = settings.firstInstallVersionCode
    val installSource = settings.installSource

    forest.k("DocScannerApp")
    forest.a("firstOpenTimeSec: $firstOpenTimeSec")
    forest.k("DocScannerApp")
    forest.a("firstInstallVersion: $firstInstallVersion")
    forest.k("DocScannerApp")
    forest.a("firstInstallVersionCode: $firstInstallVersionCode")
    forest.k("DocScannerApp")
    forest.a("installSource: $installSource")

    FirebaseAnalytics.getInstance(this).apply {
      setUserProperty("first_open_time_sec", firstOpenTimeSec)
      setUserProperty("first_install_version", firstInstallVersion)
      setUserProperty("first_install_ver_code", firstInstallVersionCode.toString())
      setUserProperty("install_source", installSource ?: "unknown")
    }
    // Analytics end

    // Remote config: minimum fetch interval of 7200 seconds, then fetch
    val remoteConfig = k5.e_2.c().b(W5.m_2::class.java).b()
    val configSettingsBuilder = W5.i_2.a_2()
    val defaultFetchInterval = com.google.firebase.remoteconfig.internal.c_2.j
    configSettingsBuilder.a = defaultFetchInterval
    val fetchInterval = 7200L
    if (fetchInterval < 0L) {
      throw IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. 7200 is an invalid argument")
    }
    configSettingsBuilder.a = fetchInterval
    val configSettings = W5.i_2(configSettingsBuilder)
    val remoteConfigExecutor: Executor = remoteConfig.c
    Tasks.call(remoteConfigExecutor, W5.d_2(remoteConfig, configSettings))
    val fetchHandler = remoteConfig.f
    val minimumFetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval)
    val customHeaders = HashMap(fetchHandler.i)
    customHeaders["X-Firebase-RC-Fetch-Type"] = "BASE/1"
    fetchHandler.f.b()
        .continueWithTask(fetchHandler.c, X5.f_2(fetchHandler, minimumFetchInterval, customHeaders))
        .onSuccessTask(s5.n_2.INSTANCE, I.e_2())
        .onSuccessTask(remoteConfigExecutor, W5.e_2(remoteConfig))
        .addOnCompleteListener(K_2())

    // GlobalScope ties purchase setup to the process, not to any component lifecycle.
    GlobalScope.launch { remoteServiceLazy.value.initializePurchases(this) }

    val migrationManager = syncServiceLazy.value
    migrationManager.runMigrations(migrationManager.settings.firstInstallVersionCode, migrationManager.scope)

    themeServiceLazy.value.run {
      // The flag is set before launching, so a later onCreate path won't start initialize() twice.
      if (!initialized) {
        initialized = true
        scope.launch { initialize() }
      }
    }

    // A missing preference, or a label fromLabel maps to null, falls back to Default.
    val nightMode =
        when (getSharedPreferences(c_2.a(this), MODE_PRIVATE)
            .getString("theme", null)
            ?.let { ThemeMode.fromLabel(it) }
            ?: ThemeMode.Default) {
          // -1, 1 and 2 match AppCompatDelegate's MODE_NIGHT_FOLLOW_SYSTEM, MODE_NIGHT_NO and
          // MODE_NIGHT_YES.
          ThemeMode.Default -> -1
          ThemeMode.Light -> 1
          ThemeMode.Dark -> 2
        }
    j_2.r(nightMode)
  }
}

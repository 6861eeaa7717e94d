/*
 * Shows a progress overlay and then sends the user to MainActivity or OnboardingActivity,
 * depending on whether onboarding is completed. On a first launch (DocScannerApp.firstLaunch), it
 * waits up to 4.5 s for DocScannerApp.unusedFlag, requests permissions, writes first-run defaults
 * gated by AppConfig flags, and finishes with the AI setup. On later launches, it runs
 * lazyMigration, requests permissions, runs a preload capped at 1 s, and then waits a fixed 1 s.
 * launchActivity sets the per-instance navigated flag and the process-wide redirected flag, so a
 * later onCreate in the same process skips all startup work.
 */
package com.dranovel.docscanner.ui.launcher

import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.dranovel.docscanner.DocScannerApp
import com.dranovel.docscanner.ui.main.MainActivity
import com.dranovel.docscanner.ui.onboarding.OnboardingActivity
import app.databinding.ProgressOverlayBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import localization2.LocaleManager.Companion.setUserLocale
import localization2.LocalizedActivity
import localization2.LocalizedApplication
import logging.AppLog
import app.migration.MigrationManager
import org.koin.android.ext.android.inject
import permission.PermissionGate
import app.settings2.CounterStore
import app.settings2.SettingsStore
import scanner.CameraApi
import scanner.ScanEngineType
import welvidor.CheckAiEngineCompatUseCase
import settings.AppConfig
import startup.LoadingState
import app.di.ScanSettingsStore
import app.ui.WindowUtils
import app.theme.ThemeMode
import java.util.Locale

/** This activity decides what the first activity is going to be. (Main or Onboarding) */
class LauncherActivity : LocalizedActivity() {

    companion object {
        /**
         * Lives in the companion, so it outlasts this activity instance for the life of the
         * process; only launchActivity sets it.
         */
        private var redirected = false

        // setup ai feature
        private suspend fun setupAi(activity: LauncherActivity) {
            // The engine and preview settings are overwritten only when the compat check returns
            // true; otherwise their stored values remain.
            val compatible = activity.featureFlags.invoke()
            AppLog.log("setupAI: isCompat=$compatible")
            if (compatible) {
                activity.settingsViewModel.scanningEngineSetting.loadValue()
                activity.settingsViewModel.scanningEngineSetting.saveValue(
                    ScanEngineType.AI
                )
                activity.settingsViewModel.useScanPreviewSetting.loadValue()
                activity.settingsViewModel.useScanPreviewSetting.saveValue(true)
            }
        }

        // polls every 100 ms until DocScannerApp reports it is ready
        private suspend fun awaitAppReady(activity: LauncherActivity) {
            // Has no timeout of its own; the caller bounds it with withTimeoutOrNull(4500), and
            // the cancellable delay lets that timeout end the loop.
            while (!DocScannerApp.unusedFlag) {
                delay(100)
            }
        }

    }

    private lateinit var binding: ProgressOverlayBinding

    private val permissionGate: PermissionGate by inject()

    private val settingsViewModel: ScanSettingsStore by inject()

    private val userPrefs: SettingsStore by inject()

    private val launchCounter: CounterStore by inject()

    private val featureFlags: CheckAiEngineCompatUseCase by inject()

    private val startupRepository: LoadingState by inject()

    private val analyticsTracker: MigrationManager by inject()

    /**
     * Stops this instance from starting a second activity.
     */
    private var navigated = false

    /**
     * Left empty, so a back press is swallowed while startup runs.
     */
    override fun onBackPressed() {
        // disable exiting on back button pressed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProgressOverlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Any mode other than UI_MODE_NIGHT_YES, including undefined, counts as light.
        val isLightTheme = resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES

        WindowUtils.setSystemBarsStyle(
            this,
            isLight = isLightTheme,
            isLightNavigation = isLightTheme
        )

        // Counted on every onCreate, including the early redirect below.
        launchCounter.incrementAppLaunchCount()

        // 1. Redirect to main or onboarding activity
        if (redirected) {
            if (userPrefs.isOnboardingCompleted) {
                launchActivity(MainActivity::class.java)
            } else {
                launchActivity(OnboardingActivity::class.java)
            }
            // Returning here keeps the coroutine and all first-run defaults from running again.
            return
        }
        val isFirstLaunch = DocScannerApp.firstLaunch
        // The overlay's progress bar appears only on a first launch.
        binding.progressBar.isVisible = isFirstLaunch

        lifecycleScope.launch {
            if (isFirstLaunch) {
                // withTimeoutOrNull yields null instead of throwing, so permissions and defaults
                // run whether or not the app became ready.
                withTimeoutOrNull(4500) {
                    awaitAppReady(this@LauncherActivity)
                }
                permissionGate.ensurePermissions(this@LauncherActivity, false)

                // 1. Check current default locale
                if (AppConfig.localeFixEnabled) {
                    val localeManager = (application as LocalizedApplication).localeManager
                    val loc = localeManager.resolveLocale(null)
                    // A null locale fails both comparisons and also falls back to English; for
                    // example, "de" matches neither "ko" nor "en" and is replaced.
                    if (Locale.KOREAN.language != loc?.language
                        && Locale.ENGLISH.language != loc?.language
                    ) {
                        // set default language to english
                        val engLocale = Locale.ENGLISH
                        settingsViewModel.appLangSetting.loadValue()
                        settingsViewModel.appLangSetting.saveValue("en")
                        localeManager.setUserLocale(engLocale)
                    }
                }

                // 2. Set default settings
                if (AppConfig.enableDefaultSettings) {
                    // Low-memory devices skip this default, though setupAi may still turn preview
                    // on later.
                    if (!DocScannerApp.lowMemoryDevice) {
                        settingsViewModel.useScanPreviewSetting.loadValue()
                        settingsViewModel.useScanPreviewSetting.saveValue(true)
                    }
                }

                // 3. Enable camera api 2
                if (AppConfig.useCamera2) {
                    settingsViewModel.cameraApiSetting.loadValue()
                    settingsViewModel.cameraApiSetting.saveValue(CameraApi.Camera2)
                }

                // 4. Set dark theme
                if (AppConfig.darkThemeEnabled) {
                    settingsViewModel.themeSetting.loadValue()
                    settingsViewModel.themeSetting.saveValue(ThemeMode.Dark)
                    // Applied immediately as well as stored, so night mode takes effect without a
                    // restart.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }

                // 5. Setup AI
                setupAi(this@LauncherActivity)
            } else {
                // do the migrations
                analyticsTracker.lazyMigration()

                permissionGate.ensurePermissions(this@LauncherActivity, false)

                withTimeoutOrNull(1000) {
                    // The preload is cancelled after 1 s, and the fixed delay adds another second,
                    // so this branch waits between 1 s and about 2 s beyond migration and
                    // permissions.
                    startupRepository.preload()
                }

                delay(1000)
            }

            // Navigate to the main or onboarding activity
            if (userPrefs.isOnboardingCompleted) {
                // Reached after either branch; lifecycleScope cancels the coroutine if the
                // activity is destroyed first.
                launchActivity(MainActivity::class.java)
            } else {
                launchActivity(OnboardingActivity::class.java)
            }
        }
    }

    private fun launchActivity(cls: Class<*>) {
        if (navigated) {
            return
        }

        // creating fresh intent here
        val newIntent = Intent(intent).apply {
            // Copying the launching intent keeps its action, data and extras; only the target
            // component changes.
            component = ComponentName(
                this@LauncherActivity, cls
            )
            // Clears the NEW_TASK and CLEAR_TASK bits so the target opens in the current task; for
            // example, flags 0x10008000 become 0.
            flags =
                (flags and Intent.FLAG_ACTIVITY_NEW_TASK.inv())
                    .and(Intent.FLAG_ACTIVITY_CLEAR_TASK.inv())
        }

        startActivity(newIntent)
        // Finishing removes the launcher from the back stack.
        finish()
        navigated = true
        // Later launcher instances in this process now redirect at once.
        redirected = true
    }

}

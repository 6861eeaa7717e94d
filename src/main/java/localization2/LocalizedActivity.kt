/*
 * Makes each subclassed activity run in the application's chosen locale and recreate itself when
 * that locale changes. attachBaseContext wraps the incoming context with the resolved locale
 * before the activity uses it. onCreate subscribes to localeChanges, updates the application
 * resources, and calls recreate at most once per instance. Whether the layout direction flipped is
 * saved in the instance state, so on Android 12+ the recreated instance sets the decor view
 * direction directly.
 */
package localization2

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ui.HostActivity
import com.dranovel.docscanner.ui.launcher.LauncherActivity
import java.util.Locale
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import localeutils.LocaleContexts
import localeutils.LocalePreferences

/**
 * Localization-aware activity.
 */
abstract class LocalizedActivity : HostActivity() {
    /**
     * Assigned in attachBaseContext, where it may be null if neither the application context nor
     * the static instance is a LocalizedApplication. onCreate then reassigns it with a cast that
     * throws for any other Application.
     */
    private var localizedApp: LocalizedApplication? = null

    /**
     * Stops a second recreate for events arriving before this instance is destroyed. A recreated
     * instance starts again with false.
     */
    private var recreateScheduled = false

    private var isLayoutDirectionChanged = false

    final override fun attachBaseContext(newBase: Context) {
        val localizedApp =
            newBase.applicationContext as? LocalizedApplication ?: LocalizedApplication.instance
        // Fallback chain is the manager's resolution, then the stored user locale, then English,
        // so the wrapped context always gets a locale.
        val newLocale = localizedApp?.localeManager?.resolveLocale(newBase)
            ?: LocalePreferences.getUserLocale(newBase)
            ?: Locale.ENGLISH
        this.localizedApp = localizedApp
        super.attachBaseContext(LocaleContexts.wrapContextWithLocale(newBase, newLocale))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        localizedApp = application as LocalizedApplication

        super.onCreate(savedInstanceState)

        // Set layoutDirection on Android 12+ devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            savedInstanceState?.getBoolean(
                KEY_LAYOUT_DIRECTION_CHANGED,
                false
            ) == true
        ) {
            Log.d("LocalizedActivity", "Force set layoutDirection")
            // Directly changing the layoutDirection works
            try {
                // Copies the configuration's direction, for example right-to-left for an Arabic
                // locale, onto the decor view. Any exception is swallowed so creation continues.
                window.decorView.layoutDirection = resources.configuration.layoutDirection
            } catch (e: Throwable) {
            }
        }

        // LauncherActivity instances never subscribe, so a locale change does not recreate them.
        if (this !is LauncherActivity) {
            lifecycleScope.launchWhenCreated {
                // debounce(100) collapses a burst of events within 100 ms into the last one.
                // collectLatest cancels handling that is still running when a newer event arrives.
                localizedApp!!.localeManager.localeChanges
                    .asSharedFlow()
                    .debounce(100)
                    .collectLatest { event ->
                        val isLayoutDirectionChanged = event.layoutDirectionChanged
                        if (!recreateScheduled) {
                            // Apply the resolved Locale to the app resources
                            localizedApp!!.localeManager.resolveLocale(null)
                                .let { newLocale ->
                                    LocaleContexts.updateResources(applicationContext, newLocale)
                                }
                            this@LocalizedActivity.isLayoutDirectionChanged =
                                isLayoutDirectionChanged
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                recreate()
                            } else {
                                // Below Android P, recreate is posted to the main looper rather
                                // than called inside the collector.
                                Handler(mainLooper).post(::recreate)
                            }
                            recreateScheduled = true
                        }
                    }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save layout changed state
        if (isLayoutDirectionChanged) {
            // Written only when true; the reader defaults to false, so a missing key means no
            // direction change.
            outState.putBoolean(KEY_LAYOUT_DIRECTION_CHANGED, isLayoutDirectionChanged)
        }
    }

    private companion object {
        private const val KEY_LAYOUT_DIRECTION_CHANGED = "localize_is_ld_changed"
    }
}

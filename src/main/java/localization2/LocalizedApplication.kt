/*
 * Chooses the app's default locale by matching the system locale against a list of candidates
 * supplied by the subclass, and keeps that choice in step with system changes. attachBaseContext
 * and onConfigurationChanged both run updateLocale, which sets the manager's defaultLocale and
 * reapplies the resolved locale. They then wrap or update resources with that locale. The instance
 * published in onCreate is the fallback LocalizedActivity reads.
 */
package localization2

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import java.util.Locale
import localecompat.LocaleListHelper
import localeutils.LocaleContexts

abstract class LocalizedApplication : Application() {
    abstract val candidateLocales: List<Locale>

    /**
     * Created lazily because its first use is inside attachBaseContext, where updateLocale is
     * given base rather than null.
     */
    val localeManager: LocaleManager by lazy { LocaleManager(this) }

    final override fun attachBaseContext(base: Context) {
        updateLocale(base)
        val defaultLocale = localeManager.resolveLocale(base)
        super.attachBaseContext(LocaleContexts.wrapContextWithLocale(base, defaultLocale))
    }

    fun updateLocale(context: Context?) {
        // Takes the first system locale, or English when none is reported.
        val systemLocale = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                val locale =
                    LocaleListHelper.firstLocale(Resources.getSystem().configuration.locales)
                locale
            }
            else ->
                Resources.getSystem().configuration.locale
        } ?: Locale.ENGLISH

        val newDefaultLocale = candidateLocales.let { candidates ->
            when (systemLocale.language.lowercase()) {
                "zh" -> {
                    val region = systemLocale.country.lowercase()
                    // Treats tw, hk and mo as one group. A zh_HK system picks the first zh
                    // candidate whose country is in that group, while zh_CN picks the first zh
                    // candidate outside it.
                    val isProbablyTW = region in listOf("tw", "hk", "mo")
                    candidates.firstOrNull {
                        it.language.lowercase() == "zh"
                                && (it.country.lowercase() in listOf("tw", "hk", "mo")) == isProbablyTW
                    }
                }
                else -> candidates.firstOrNull {
                    it.language.equals(systemLocale.language, ignoreCase = true)
                }
            }
        } ?: systemLocale

        // When no candidate matches, the system locale itself becomes the default.
        localeManager.defaultLocale = newDefaultLocale
        // A stored user locale still takes precedence over this default inside resolveLocale.
        localeManager.applyLocale(context ?: localeManager.defaultContext)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Update stored Locale when system locale changes
        updateLocale(null)
        // Update the resources according to our decided Locale
        localeManager.resolveLocale(null).let { newLocale ->
            LocaleContexts.updateResources(this@LocalizedApplication, newLocale)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned only after attachBaseContext has run, so code reading instance earlier sees
        // null.
        instance = this
    }

    companion object {
        var instance: LocalizedApplication? = null
            private set
    }
}

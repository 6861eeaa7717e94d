/*
 * Both methods copy the context's current configuration and set the locale and its layout
 * direction on the copy. One returns a new context built from the copy; the other writes the copy
 * back into the given context's resources.
 */
package localeutils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Gives contexts and resources that use a given locale.
 */
object LocaleContexts {
    fun wrapContextWithLocale(context: Context, locale: Locale): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }

    @Suppress("DEPRECATION")
    fun updateResources(context: Context, locale: Locale) {
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        // Changes the existing resources in place, unlike wrapContextWithLocale, which leaves the
        // original context untouched.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}

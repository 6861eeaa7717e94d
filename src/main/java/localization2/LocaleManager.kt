/*
 * Tracks which locale is applied to the process and tells listeners when it changes. resolveLocale
 * uses the locale returned by LocalePreferences.getUserLocale, or defaultLocale when that is null.
 * applyLocale sets the resolved locale as the JVM default. After the first application, it also
 * emits a LayoutDirectionChange on localeChanges. setUserLocale stores or removes the choice in
 * private shared preferences, then reapplies.
 */
package localization2

import android.content.Context
import android.text.TextUtils
import java.util.Locale
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import localeutils.LocalePreferences

class LocaleManager(val defaultContext: Context) {

    class LayoutDirectionChange(val layoutDirectionChanged: Boolean)

    /**
     * With no replay, only collectors already subscribed receive an event. Up to 64 undelivered
     * events are buffered, and newer ones are dropped once the buffer is full, so tryEmit never
     * suspends.
     */
    val localeChanges =
        MutableSharedFlow<LayoutDirectionChange>(
            extraBufferCapacity = 64,
            onBufferOverflow = BufferOverflow.DROP_LATEST
        )

    private var appliedLocale: Locale? = null

    var defaultLocale: Locale = Locale.ENGLISH

    fun resolveLocale(context: Context?): Locale {
        return LocalePreferences.getUserLocale(context ?: this.defaultContext) ?: defaultLocale
    }

    fun applyLocale(context: Context?) {
        val oldLocaleApplied = appliedLocale != null
        val newLocale = resolveLocale(context)
        if (newLocale == appliedLocale) {
            // Locale did not change
            return
        }
        Locale.setDefault(newLocale)
        val oldLocale = appliedLocale
        appliedLocale = newLocale
        // The very first application only records the locale, so events start with the second
        // distinct locale.
        if (oldLocaleApplied) {
            val layoutDirectionChanged = run {
                // True when the text direction flips, for example English (left-to-right) to
                // Arabic (right-to-left).
                oldLocale != null &&
                        TextUtils.getLayoutDirectionFromLocale(oldLocale) != TextUtils.getLayoutDirectionFromLocale(
                    newLocale
                )
            }
            localeChanges.tryEmit(LayoutDirectionChange(layoutDirectionChanged))
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        fun LocaleManager.setUserLocale(newLocale: Locale?) {
            val context = defaultContext
            if (newLocale != null) {
                context
                    .getSharedPreferences("__pref_localization", Context.MODE_PRIVATE)
                    .edit()
                    .putString("__key_user_locale", newLocale.toString())
                    .apply()
            } else {
                context
                    .getSharedPreferences("__pref_localization", Context.MODE_PRIVATE)
                    .edit()
                    .remove("__key_user_locale")
                    .apply()
            }
            // Reapplies through defaultContext so the new stored value is resolved; if it differs
            // from the applied locale, the default is set and an event follows.
            applyLocale(context)
        }

    }
}

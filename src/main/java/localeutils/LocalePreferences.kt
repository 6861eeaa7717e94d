package localeutils

import android.content.Context
import java.util.Locale

/**
 * Reads the locale the user chose, stored by LocaleManager.setUserLocale as Locale.toString()
 * (for example "en" or "zh_TW").
 */
object LocalePreferences {
    fun getUserLocale(context: Context): Locale? {
        val value = context.getSharedPreferences("__pref_localization", Context.MODE_PRIVATE)
            .getString("__key_user_locale", null) ?: return null
        val parts = value.split("_")
        return when (parts.size) {
            1 -> Locale(parts[0])
            2 -> Locale(parts[0], parts[1])
            else -> Locale(parts[0], parts[1], parts[2])
        }
    }
}

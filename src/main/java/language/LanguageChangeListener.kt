package language

import androidx.fragment.app.Fragment
import androidx.preference.Preference
import localization2.LocaleManager.Companion.setUserLocale
import localization2.LocalizedApplication
import java.util.Locale

/**
 * Applies the app language picked in the settings: "system" follows the device, any other value is
 * a language tag ("en", "zh-TW"). The locale manager then tells the open activities to follow.
 */
class LanguageChangeListener(private val fragment: Fragment) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val tag = newValue as String
        val localeManager = (fragment.requireActivity().application as LocalizedApplication).localeManager
        localeManager.setUserLocale(if (tag == "system") null else Locale.forLanguageTag(tag))
        return true
    }
}

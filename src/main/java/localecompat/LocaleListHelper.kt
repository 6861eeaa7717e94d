package localecompat

import android.os.LocaleList
import java.util.Locale

object LocaleListHelper {
    /** The first locale of the list, or null for an empty list. */
    fun firstLocale(locales: LocaleList): Locale? = if (locales.isEmpty) null else locales[0]
}

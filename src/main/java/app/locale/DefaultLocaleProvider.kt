/*
 * Reports the JVM default language and time-zone id, reread on every access.
 */
package app.locale

import java.util.Locale
import java.util.TimeZone

class DefaultLocaleProvider : LocaleProvider {
    override val language: String get() = Locale.getDefault().language
    override val timeZoneId: String get() = TimeZone.getDefault().id
}

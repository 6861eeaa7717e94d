/*
 * Formats instants as date strings using a pattern taken from the app's string resources, bound to
 * the system default time zone. The built formatter is cached and reused across calls. A collector
 * started at construction clears the cache on each locale change from LocaleManager, so the next
 * format call rebuilds the formatter with the newly localised pattern.
 */
package formatter

import android.content.Context
import com.dranovel.docscanner.R
import kotlinx.coroutines.SupervisorJob
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localization2.LocaleManager

class LocaleFormatter(
  private val context: Context,
  localizationManager: LocaleManager
) {

  /**
   * Null means format must rebuild the formatter on its next call.
   */
  private var cachedFormatter: DateTimeFormatter? = null

  init {
    val clearCacheScope = CoroutineScope(
      Dispatchers.Main + SupervisorJob()
    )
    clearCacheScope.launch {
      // Drop the cached formatter whenever the locale changes
      localizationManager.localeChanges.collect {
        cachedFormatter = null
      }
    }
  }

  fun format(time: Instant): String {
    try {
      var formatter = cachedFormatter
      if (formatter == null) {
        formatter = DateTimeFormatter.ofPattern(context.getString(R.string.document_date_format))
        // The zone is read only when the formatter is built, so a later zone change takes effect
        // only after the cache is cleared.
        val zoneId = ZoneId.systemDefault()
        // Bind the formatter to the system default zone
        if (formatter.zone != zoneId) {
          formatter = formatter.withZone(zoneId)
        }
        cachedFormatter = formatter
      }
      return formatter.format(time)
    } catch (e: Throwable) {
      return "DATE_FORMAT_ERR"
    }
  }
}

package formatter

import D.K_2
import android.content.Context
import ed.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localization2.LocaleManager

class LocaleFormatter(
  private val context: Context,
  localizationManager: LocaleManager
) {

  /**
   * Built on first format call and reset to null on every locale change.
   */
  private var cachedFormatter: b_2? = null

  init {
    val clearCacheScope = CoroutineScope(
      Dispatchers.Main + Gb.a_2.a()
    )
    clearCacheScope.launch {
      // Drop the cached formatter whenever the locale changes
      Pa.d_2.f(Xb.P_2(localizationManager.localeChanges)) {
        cachedFormatter = null
      }
    }
  }

  fun format(time: cd.d_2): String {
    try {
      var formatter = cachedFormatter
      if (formatter == null) {
        // Rebuilt from the string resource after a locale change, so the new locale applies.
        formatter = b_2.b(context.getString(2131952071))
        val zoneId = cd.p_2.o()
        // Bind the formatter to the system default zone
        if (!K_2.i(formatter.f, zoneId)) {
          formatter = b_2(
            formatter.a,
            formatter.b,
            formatter.c,
            formatter.d,
            formatter.e,
            zoneId
          )
        }
        cachedFormatter = formatter
      }
      return formatter.a(time)
    } catch (e: Throwable) {
      return "DATE_FORMAT_ERR"
    }
  }
}

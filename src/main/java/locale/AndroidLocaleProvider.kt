/*
 * Supplies the platform's default locale list as a LocaleListWrapper and parses language tags into
 * Locale. The wrapper is rebuilt only when LocaleList.getDefault() returns a different object from
 * the one seen last time; otherwise the cached wrapper is returned. The lock keeps the two cached
 * fields updated together.
 */
package locale

import android.os.LocaleList
import android.util.Log
import java.util.Locale

internal class AndroidLocaleProvider : LocaleProvider {
  private var lastLocaleList: LocaleList? = null
  private var cachedLocales: LocaleListWrapper? = null
  private val lock = Any()

  override fun getLocaleList(): LocaleListWrapper {
    val platformList = LocaleList.getDefault()
    synchronized(lock) {
      // The check uses identity, not equality, so an equal but newly created LocaleList still
      // causes a rebuild.
      if (cachedLocales == null || platformList !== lastLocaleList) {
        val result = ArrayList<LocaleWrapper>(platformList.size())
        for (i in 0 until platformList.size()) {
          result.add(LocaleWrapper(platformList[i]))
        }
        return LocaleListWrapper(result).also {
          lastLocaleList = platformList
          cachedLocales = it
        }
      } else {
        return cachedLocales!!
      }
    }
  }

  override fun parseLocale(tag: String): Locale {
    val locale = Locale.forLanguageTag(tag)
    // A tag that resolves to "und" is still returned; the only reaction is the logged error.
    if (locale.toLanguageTag() == "und") Log.e("Locale", "The language tag $tag is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.")
    return locale
  }
}

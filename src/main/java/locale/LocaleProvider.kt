/*
 * Abstracts reading the locale list and parsing language tags, so callers can use a
 * version-specific implementation.
 */
package locale

import java.util.Locale

interface LocaleProvider {
  fun getLocaleList(): LocaleListWrapper
  fun parseLocale(tag: String): Locale
}

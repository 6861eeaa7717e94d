/*
 * Wraps a Locale so that equality, hashing and the string form all use its language tag. Two
 * distinct Locale objects with the same tag therefore compare equal and hash alike.
 */
package locale

import java.util.Locale

class LocaleWrapper(val locale: Locale) {
  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (other !is LocaleWrapper) return false
    if (this === other) return true
    return this.locale.toLanguageTag() == other.locale.toLanguageTag()
  }

  override fun hashCode(): Int = locale.toLanguageTag().hashCode()

  override fun toString(): String = locale.toLanguageTag()
}

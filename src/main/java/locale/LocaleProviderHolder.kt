/*
 * Chooses one LocaleProvider on first use: AndroidLocaleProvider on API 24 (N) and newer, and
 * AndroidLocaleProviderCompat below that.
 */
package locale

import android.os.Build
import localecompat.AndroidLocaleProviderCompat

internal object LocaleProviderHolder {
  val provider: LocaleProvider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) AndroidLocaleProvider() else AndroidLocaleProviderCompat()
}

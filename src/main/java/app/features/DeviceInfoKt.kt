/*
 * Builds a plain-text support summary holding the SDK level, the device model and the store that
 * installed the app. It tries the API 30+ install-source lookup first, then the deprecated lookup,
 * and falls back to "Unknown" when both fail or give null.
 */
package app.features

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.dranovel.docscanner.R

fun FragmentActivity.buildSupportInfo(): String {
    val sdk = Build.VERSION.SDK_INT
    val model = Build.MODEL
    val source = packageManager?.let { pm ->
        val installer1 = if (Build.VERSION.SDK_INT >= 30) {
            // runCatching turns a missing package or other failure into null, so the fallback
            // below is tried.
            kotlin.runCatching {
                pm.getInstallSourceInfo("com.dranovel.docscanner").installingPackageName
            }.getOrNull()
        } else {
            null
        }
        val installer2 = installer1
            ?: kotlin.runCatching {
            @Suppress("DEPRECATION")
            pm.getInstallerPackageName("com.dranovel.docscanner")
        }.getOrNull()
        installer2 ?: "Unknown"
    } ?: "Unknown"

    return """
           App: 26.3.1 / $sdk
           Device: $model
           Source: $source
           - - -
            
            
           ${getString(R.string.imageLoaderCacheStats)}
    """.trimIndent()
}

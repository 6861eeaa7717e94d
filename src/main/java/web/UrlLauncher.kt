package web

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a web page in the browser.
 */
object UrlLauncher {
    fun open(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Needed when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

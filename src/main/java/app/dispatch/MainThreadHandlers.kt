/*
 * Builds the shared main-thread dispatcher around an asynchronous Handler on the main Looper. Any
 * failure while building it leaves mainDispatcher null instead of throwing during object
 * initialisation.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandlers {
    @JvmField
    val defaultValue: Int = 0

    private val mainDispatcher: DelayedDispatcher? =
        kotlin.runCatching {
            FolderRenameDialogState(
                Looper.getMainLooper().createHandler(),
            )
        }.getOrNull()

    fun Looper.createHandler(): Handler {
        // From API 28, Handler.createAsync is reached by reflection and called statically, with a
        // null receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java,
            ).invoke(null, this) as Handler
        }

        val constructor = try {
            // Below API 28, it tries the (Looper, Callback, Boolean) constructor with async set to
            // true. If that constructor is absent, it falls back to a plain Handler.
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java,
            )
        } catch (e: NoSuchMethodException) {
            return Handler(this)
        }

        return constructor.newInstance(this, null, true)
    }

    @Volatile
    private var choreographer: Choreographer? = null
}

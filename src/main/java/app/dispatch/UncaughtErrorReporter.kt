/*
 * Coroutine exception handler that acts only on API 26 and 27. There it hands the exception to the
 * thread pre-handler, which it finds by reflection; on every other API level handleException does
 * nothing. The reflective lookup runs at most once, and its result, including a failed lookup
 * stored as null, is cached in _preHandler.
 */
package app.dispatch

import android.os.Build
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.Thread.UncaughtExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** A [CoroutineExceptionHandler] which forwards uncaught exceptions to the thread's pre-handler. */
class UncaughtErrorReporter : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    /**
     * Holds this as a marker meaning "not looked up yet"; after the first lookup it holds the
     * Method or null.
     */
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // O until P spans API 26 and 27 only, so for example API 25 or 28 skips the whole block.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O until Build.VERSION_CODES.P) {
            (_preHandler
                .let {
                    // Once the marker is gone, the cached value is reused without another
                    // reflective lookup.
                    if (it !== this) {
                        return@let it as Method?
                    }
                    val method = try {
                        @Suppress("NewApi")
                        Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                            .takeIf {
                                // Only a public static method is accepted, because it is invoked
                                // with a null receiver.
                                Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
                            }
                    } catch (_: Throwable) {
                        null
                    }
                    _preHandler = method
                    method
                }
                ?.invoke(null) as? UncaughtExceptionHandler)
                ?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}

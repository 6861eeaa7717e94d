/*
 * Holds small shared helpers. They log task-queue events, compare runtime classes, save
 * preferences now or later, and format durations with rounding. They also read the smaller side of
 * a four-value box, hand errors to the coroutine handler, and show a resource message as a short
 * toast.
 */
@file:JvmName("AppUtilsKt")

package app.features

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.util4.ResourceId
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import kotlin.coroutines.CoroutineContext
import kotlin.math.min

fun log(task: Task, queue: TaskQueue, message: String) {
    // The message is left-aligned and padded to 22 characters, so task names line up in the log.
    TaskRunner.logger.fine("$queue ${String.format("%-22s", message)}: ${task.name}")
}

fun Any.isSameClass(other: Any): Boolean {
    // Compares exact runtime classes, so a subclass instance never matches its superclass.
    return this::class.java == other::class.java
}

fun SharedPreferences.Editor.applyEdit(now: Boolean) {
    if (now) {
        // Writes synchronously; its success result is discarded here.
        commit()
    } else {
        // Queues the write in the background and returns at once.
        apply()
    }
}

/**
 * Rounds half away from zero to the nearest unit and right-aligns the result in six characters.
 * For example, 1_500_000 gives "  2 ms", 999_499 gives "999 µs", and -1_500_000 gives " -2 ms".
 */
internal fun formatDuration(ns: Long): String = String.format(
    "%6s",
    when {
        ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
        ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
        ns <= 0 -> "${(ns - 500) / 1_000} \u00b5s"
        ns < 999_500 -> "${(ns + 500) / 1_000} \u00b5s"
        ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms"
        else -> "${(ns + 500_000_000) / 1_000_000_000} s "
    }
)

internal val IntArray.minSideLength: Int
    get() = min(this[2] - this[0], this[3] - this[1])

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
internal fun Throwable.handleCoroutineException(context: CoroutineContext) {
    // The platform's exception handlers get it first; then the thread's uncaught handler.
    kotlinx.coroutines.handleCoroutineException(context, this)
}

fun Context.showDomainError(domainError: ResourceId) {
    Toast.makeText(
        this,
        domainError.resId,
        Toast.LENGTH_SHORT
    ).show()
}

fun Fragment.showDomainError(domainError: ResourceId) {
    // requireContext throws if the fragment is not attached.
    requireContext().showDomainError(domainError)
}

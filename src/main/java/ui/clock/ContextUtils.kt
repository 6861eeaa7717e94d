package ui.clock

import android.content.Context
import android.os.SystemClock
import androidx.annotation.ColorRes
import java.util.Collections

/**
 * elapsedRealtime counts from boot and ignores wall-clock changes, so intervals taken from it
 * never jump.
 */
open class ElapsedRealtimeClock : u4.a_2 {
    override fun a(): Long = SystemClock.elapsedRealtime()
}

// Finishes the builder; an empty result is replaced by the shared empty instance.
fun build(builder: xb.g_2): xb.g_2 {
    val backing = builder.b
    backing.b()
    return if (backing.k <= 0) xb.g_2.c else builder
}

/**
 * The returned set is immutable; adding to it throws UnsupportedOperationException.
 */
fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

fun getContextColor(@ColorRes resId: Int, context: Context): Int {
    return f1.a_2.getColor(context, resId)
}

package com.dranovel.docscanner

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Mavericks applies state off the main thread: idle the main looper and retry until the condition holds. */
fun eventually(condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 5000
    while (!condition() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    return condition()
}

/**
 * Runs the main looper, moving its clock on (so main-thread delays such as debounces run), until value
 * gives non-null; view-model and Room work finish on other threads.
 */
fun <T> waitFor(value: () -> T?): T {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** Like eventually, but moves the main clock on too (for screens whose view models debounce). */
fun settled(condition: () -> Boolean): Boolean = runCatching { waitFor { condition().takeIf { it } } }.isSuccess

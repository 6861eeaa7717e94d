package com.dranovel.docscanner

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, moving its clock on (so main-thread delays such as debounces, animations and
 * navigation deferred until a screen is resumed run), until value gives non-null; view-model and Room
 * work finish on other threads. The first use of a library in a run loads its classes through Robolectric's
 * instrumenting loader, which on two loaded cores can take more than ten seconds, so it waits up to thirty.
 */
fun <T> waitFor(value: () -> T?): T {
    val end = System.currentTimeMillis() + 30000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** Like waitFor, for a condition: whether it came to hold. */
fun settled(condition: () -> Boolean): Boolean = runCatching { waitFor { condition().takeIf { it } } }.isSuccess

/** The same wait as settled: Mavericks applies state off the main thread, and screens defer work on the main clock. */
fun eventually(condition: () -> Boolean): Boolean = settled(condition)

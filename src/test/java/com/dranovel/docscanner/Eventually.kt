package com.dranovel.docscanner

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Mavericks applies state off the main thread: idle the main looper and retry until the condition holds. */
fun eventually(condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 5000
    while (!condition() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    return condition()
}

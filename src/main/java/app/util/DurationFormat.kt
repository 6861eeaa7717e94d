package app.util

/**
 * Countdown text for a number of whole seconds, as hours, minutes and seconds: 5_399 gives
 * "01:29:59". Hours are not wrapped at a day, and negative values count as zero.
 */
fun formatDuration(seconds: Long): String {
    val total = seconds.coerceAtLeast(0L)
    return String.format("%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60)
}

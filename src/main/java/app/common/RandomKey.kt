package app.common

import java.util.UUID

/**
 * A new random key, usable as a file name (SharedStateManager names its list files by it).
 */
fun generateRandomKey(): String = UUID.randomUUID().toString()

package app.util4

import com.dranovel.docscanner.R

/**
 * The AI scan engine's compatibility check failed on this device.
 */
object CompatError : ResourceId(R.string.error_aiEngineNotCompatible)

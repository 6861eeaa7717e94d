/*
 * Wraps one engine reference handed out by ScannerManager and forwards scans to that engine until
 * it is released. Releasing removes this handle's share of the manager's per-engine reference
 * count and releases the engine when the last handle goes. All of this bookkeeping locks on the
 * manager object, the same monitor that createHandle uses.
 */
package scanner

import android.media.Image
import java.io.Closeable
import logging.AppLog
import logging.AdLoggerFactory

class ScannerHandle(
val manager: ScannerManager,
val engine: ScanningEngine
) : Closeable {
    val logger = AdLoggerFactory.create(AppLog, "ScannerHandle:${engine.type}")

    var released = false

    suspend fun scanDocumentForPreview(
        bytes: ByteArray,
        width: Int,
        height: Int,
        stride: Int,
        threshold: Float,
        mode: Int
    ): ScanResult {
        logger.debug("scanDocumentForPreview")
        // After release, scans return code -1 with no corners and never reach the engine.
        if (released) return ScanResult(-1, null)
        return engine.scanDocumentForPreview(bytes, width, height, stride, threshold, mode)
    }

    suspend fun scanDocumentForPreview2(
        image: Image,
        rotation: Int,
        threshold: Float,
        mode: Int
    ): ScanResult {
        logger.debug("scanDocumentForPreview2")
        if (released) return ScanResult(-1, null)
        return engine.scanDocumentForPreview2(image, rotation, threshold, mode)
    }

    override fun close() = release()

    fun release() {
        synchronized(manager) {
            // A second release or close is only logged, so the count drops once per handle.
            if (released) {
                manager.logger.warn("ScannerHandle is already released")
                return
            }
            released = true

            val engine = manager.handleEngineMap.remove(this@ScannerHandle)
            if (engine == null) {
                manager.logger.warn("Engine not found in handleEngineMap")
                return
            }

            val currentRefCount = manager.engineRefCounts[engine]
            if (currentRefCount == null) {
                manager.logger.warn("Engine $engine not found in refCounts")
                return
            } else if (currentRefCount == 1) {
                manager.logger.info("Releasing scanning engine $engine")
                manager.engineRefCounts.remove(engine)
                engine.release()
            } else {
                manager.engineRefCounts[engine] = currentRefCount - 1
            }
        }
    }
}

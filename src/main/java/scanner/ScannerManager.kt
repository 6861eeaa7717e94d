/*
 * Hands out ScannerHandles for the chosen engine type. It initializes each engine when that engine
 * gets its first handle and counts live handles per engine in maps that ScannerHandle.release also
 * updates.
 */
package scanner

import logging.AppLog
import logging.AdLoggerFactory
import app.di.ScanSettingsStore

class ScannerManager(
    val appSettings: ScanSettingsStore,
    private val basicScanningEngine: BasicScanningEngine,
    private val aiScanningEngine: AiScanningEngine
) {
    val logger = AdLoggerFactory.create(AppLog, "ScannerManager")

    /**
     * Shared with ScannerHandle and only changed while holding this object's lock.
     */
    val engineRefCounts = mutableMapOf<ScanningEngine, Int>()
    val handleEngineMap = mutableMapOf<ScannerHandle, ScanningEngine>()

    fun createHandle(engineType: ScanEngineType): ScannerHandle {
        synchronized(this) {
            val engine = when (engineType) {
                ScanEngineType.Basic -> basicScanningEngine
                ScanEngineType.AI -> aiScanningEngine
            }

            val handle = ScannerHandle(this@ScannerManager, engine)
            handleEngineMap[handle] = engine
            // A missing entry means no handle is live, so initialize runs on first use and again
            // after the last release.
            if (engineRefCounts[engine] == null) {
                logger.info("Initializing scanning engine $engine")
                engine.initialize()
            }
            engineRefCounts[engine] = (engineRefCounts[engine] ?: 0) + 1

            return handle
        }
    }
}

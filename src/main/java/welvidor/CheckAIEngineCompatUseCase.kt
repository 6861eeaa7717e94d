package welvidor

import logging.AdLoggerFactory
import logging.AppLog
import scanner.ScanEngineType
import scanner.ScannerManager

/**
 * Holds the scanner manager and logger used by the AI engine compatibility check.
 */
class CheckAIEngineCompatUseCase(
  val scannerManager: ScannerManager,
) {
	val logger = AdLoggerFactory.create(AppLog, "CheckAIEngineCompatUseCase")

	/**
	 * The device is compatible when the AI engine can be started on it; the handle is released
	 * at once.
	 */
	suspend operator fun invoke(): Boolean =
		try {
			scannerManager.createHandle(ScanEngineType.AI).use { true }
		} catch (e: Throwable) {
			logger.error(e, "AI engine is not available")
			false
		}
}

package welvidor

import logging.AdLoggerFactory
import scanner.ScannerManager

/**
 * Holds the scanner manager and logger used by the AI engine compatibility check.
 */
class CheckAIEngineCompatUseCase(
  val scannerManager: ScannerManager,
) {
	val logger = AdLoggerFactory.create(id.AppLog, "CheckAIEngineCompatUseCase")
}

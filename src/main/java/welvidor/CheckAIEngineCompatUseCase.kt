/*
 * Holds the scanner manager and a logger named for the check, and runs the AI engine compatibility
 * check by passing itself to CheckAiEngineCompatInvoke.
 */
package welvidor

import logging.AdLoggerFactory
import logging.AppLog
import scanner.ScannerManager

class CheckAiEngineCompatUseCase(
  val scannerManager: ScannerManager,
) {
	val logger = AdLoggerFactory.create(AppLog, "CheckAIEngineCompatUseCase")

	// The check itself is CheckAiEngineCompatInvoke.
	suspend operator fun invoke(): Boolean = CheckAiEngineCompatInvoke(this)()
}

/*
 * Holds six unrelated callbacks chosen by kind: an edit-mode selector, a paper size parser and an
 * insets setup. The others are a document fallback, dependency registrations for the scanner and a
 * check-in reducer. Kinds 0 through 4 each have their own branch, and any other value sets
 * isKonfettiStarted.
 */
package app.documentsui

import app.di3.AppDefinitions
import app.di3.CoreDefinitions
import app.di3.EditorDefinitions
import app.di3.ShareDefinitions
import app.di3.SignatureDefinitions
import app.document.ui.PaperSize
import app.pickerlambdas.PickerSwitchLambda
import app.result.ResultState
import scanner.AiScanningEngine
import scanner.BasicScanningEngine
import scanner.ScannerManager
import welvidor.CheckAiEngineCompatUseCase
import welvidor.ScanImageUseCase
import ui.checkin.CheckInViewState
import dev.chrisbanes.insetter.InsetterDsl
import org.koin.core.module.Module

class SwitchLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> (p0 as DocumentsState).isEditMode
        // Parses two numbers separated by "/"; null if malformed or unmatched
        1 -> (p0 as String).let { encoded ->
            try {
                // Example: "3/4" gives [3, 4] and matches a PaperSize with width 3 and height 4.
                // "3/4/5" has three parts and gives null. "a/4" throws NumberFormatException,
                // which is caught and gives null.
                val values = encoded.split("/").map { it.toInt() }
                if (values.size == 2) {
                    PaperSize.values().firstOrNull { it.width == values[0] && it.height == values[1] }
                } else {
                    null
                }
            } catch (e: Throwable) {
                null
            }
        }
        2 -> {
            (p0 as InsetterDsl).type(navigationBars = true, f = PickerSwitchLambda(3))
            Unit
        }
        // The loaded document is used when documentResult() gives a value; otherwise the initial
        // document is returned.
        3 -> (p0 as ResultState).let { it.documentResult() ?: it.initialDocument }
        4 -> {
            // In Koin, single registers one shared instance per module and factory creates a new
            // object on each lookup, so each of the two use cases is built fresh whenever it is
            // requested.
            val module = p0 as Module
            module.single<BasicScanningEngine>(definition = CoreDefinitions(0))
            module.single<AiScanningEngine>(definition = ShareDefinitions(1))
            module.single<ScannerManager>(definition = AppDefinitions(1))
            module.factory<CheckAiEngineCompatUseCase>(definition = EditorDefinitions(1))
            module.factory<ScanImageUseCase>(definition = SignatureDefinitions(1))
            Unit
        }
        else -> (p0 as CheckInViewState).copy(isKonfettiStarted = true)
    }
}

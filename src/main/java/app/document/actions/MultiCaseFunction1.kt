/*
 * Turns one untyped argument into a result, with the branch picked by the caseId fixed at
 * construction. Each branch casts the argument to the one type it expects. Some branches read a
 * value: joined OCR text, selected ids or an event's selection. Others return an updated state
 * copy, or set inset options or module definitions and return Unit.
 */
package app.document.actions

import advertising.AdvertisingManager
import app.di.FactoryProviders
import app.di.SingleProviders
import app.documentsui.DocumentsState
import app.insets.InsetsBlock
import app.module.ModuleComponent
import app.ocr.OcrLineTransform
import app.result.ResultState
import app.signature.editor.SignatureEditorState
import com.dranovel.docscanner.domain.ocr.OcrTextBlock
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import imageselection.ImageSelectionEvent
import org.koin.core.module.Module

/**
 * The argument must have the type its branch casts to, or the cast throws ClassCastException.
 */
class MultiCaseFunction1(val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        when (caseId) {
            0 -> {
                val block = param as OcrTextBlock
                // Each line goes through OcrLineTransform(1) and is joined with "\n", with no
                // trailing newline; a block with no lines gives an empty string.
                return block.lines.joinToString(separator = "\n", transform = OcrLineTransform(1))
            }
            1 -> {
                val state = param as DocumentsState
                return state.selectedIds
            }
            2 -> {
                val insetter = param as InsetterDsl
                insetter.type(navigationBars = true, f = InsetsBlock(1))
                return Unit
            }
            3 -> {
                val event = param as ImageSelectionEvent
                return event.selection
            }
            4 -> {
                val state = param as ResultState
                // copy changes only isCompleted; every other field of the state is kept.
                return state.copy(isCompleted = true)
            }
            5 -> {
                val typeConfig = param as InsetterApplyTypeDsl
                typeConfig.padding(bottom = true)
                return Unit
            }
            6 -> {
                // Registers a singleton and a factory definition in the module.
                val module = param as Module
                module.single<AdvertisingManager>(definition = SingleProviders(3))
                module.factory<ModuleComponent>(definition = FactoryProviders(3))
                return Unit
            }
            else -> {
                // The else branch covers every caseId outside 0 to 6, for example 7 or -1, so
                // those callers must pass a SignatureEditorState.
                val state = param as SignatureEditorState
                return state.copy(isProcessing = false)
            }
        }
    }
}

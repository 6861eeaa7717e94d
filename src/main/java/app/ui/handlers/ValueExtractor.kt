/*
 * Reads or maps a value by kind, and for kind 2 registers definitions in a Koin module. Kind 0
 * reads the page count, kind 1 maps a File through FileMappers, kind 3 reads the crop flag, and
 * every other kind clears isTakingPicture on a CameraState copy.
 */
package app.ui.handlers

import app.di.CoreSingletonDefinitions
import app.di.UseCaseSingletonDefinitions
import app.files.FileMappers
import app.document.actions.UriProcessor
import app.document.usecase.ExtractTextDocumentPageUseCase
import app.workbench4.WorkbenchItemState
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import java.io.File

internal class ValueExtractor(private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            // A null documentResult() makes the page count null instead of throwing.
            0 -> (p1 as DocumentState).documentResult()?.pageCount()
            1 -> FileMappers.map(p1 as File)
            2 -> {
                val module = p1 as Module
                // Registers both types as singletons of this Koin module
                module.single(definition = CoreSingletonDefinitions(1) as Definition<UriProcessor>)
                // Each definition comes from a numbered definitions object, cast without a check
                // to the typed Definition that single expects.
                module.single(definition = UseCaseSingletonDefinitions(1) as Definition<ExtractTextDocumentPageUseCase>)
                Unit
            }
            3 -> (p1 as WorkbenchItemState).isCropMode
            else -> (p1 as app.camera.CameraState).copy(isTakingPicture = false)
        }
    }
}

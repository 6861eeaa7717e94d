/*
 * Packs several unrelated one-argument lambdas into one class, choosing the body by the caseIndex
 * fixed at construction and casting the untyped argument to whatever that case expects. An
 * argument of the wrong type for the chosen case fails with a ClassCastException.
 */
package app.ui.binding

import app.di3.CameraPrefsDefinitions
import app.di3.SignatureEditorDefinitions
import app.folderselect.FolderSelectState
import com.dranovel.docscanner.ui.camera.CameraPrefs
import com.dranovel.docscanner.ui.shared.MavericksEpoxyController
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorPrefs
import org.koin.core.module.Module

class ModuleActionHandler(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                ((p0 as DocumentEditState)).copy(
                    savedViewModeKind = false
                )
            }

            1 -> {
                ((p0 as FolderSelectState)).folderStack.lastOrNull()
            }

            2 -> {
                // The cast checks the argument type, and the case then returns Unit.
                p0 as Float
                Unit
            }

            3 -> MavericksEpoxyController.emptyBuildModels(p0 as com.airbnb.epoxy.q_2)

            4 -> {
                val module = p0 as Module
                // Registers CameraPrefs and SignatureEditorPrefs as Koin singletons, so each is
                // created once per container, using definition objects built with index 1.
                module.single<CameraPrefs>(definition = CameraPrefsDefinitions(1))
                module.single<SignatureEditorPrefs>(definition = SignatureEditorDefinitions(1))
                Unit
            }

            else -> {
                (p0 as kc.f_2).c = true
                Unit
            }
        }
    }
}

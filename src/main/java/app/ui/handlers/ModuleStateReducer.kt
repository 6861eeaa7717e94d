/*
 * Index-switched reducer whose cases flag document states as busy, read a camera label or flash
 * mode, call a helper for its effect, or fill a Koin Module with the workbench definitions. Any
 * caseIndex other than 0 to 4 reaches the flash-mode branch. Each case casts its argument, so a
 * mismatched type throws ClassCastException.
 */
package app.ui.handlers

import Na.e_2
import app.camera.CameraState
import app.di3.AppDefinitions
import app.di3.CameraPrefsDefinitions
import app.di3.EditorDefinitions
import app.di3.ExportDefinitions2
import app.di3.OcrDefinitions
import app.di3.PageServiceDefinition
import app.di3.ProcessingDefinitions
import app.di3.ScanDefinitions2
import app.di3.ServiceFactory
import app.di3.SignatureDefinitions
import app.di3.SignatureEditorDefinitions
import app.documentsui.DocumentsState
import app.folder.callbacks.ModuleFactories
import app.folder.callbacks.SortAndFactoryFunction
import app.folderselect.CreateWorkbenchFactory
import app.folderselect.WorkbenchCommitterFactory
import app.workbench.WorkbenchImageCache
import app.workbench.WorkbenchImageStore
import app.workbench.WorkbenchStateStore
import app.workbench.WorkbenchStore
import app.workbench2.AddItemToWorkbenchUseCase
import app.workbench2.AddItemsToWorkbenchUseCase
import app.workbench2.ClearWorkbenchUseCase
import app.workbench2.CreateWorkbenchUseCase
import app.workbench2.DeleteWorkbenchItemUseCase
import app.workbench2.DiscardWorkbenchUseCase
import app.workbench2.GetWorkbenchUseCase
import app.workbench2.WorkbenchCommitter
import app.workbench2.WorkbenchDependencies
import app.workbench2.WorkbenchItemImageUseCase
import app.workbench2.WorkbenchWelviDor
import org.koin.core.module.Module
import scanner.CameraApi

class ModuleStateReducer(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Progress restarts at zero whenever processing is switched on here, and the other
            // fields keep their values.
            0 -> (p1 as DocumentState).copy(isProcessing = true, progress = 0.0f)
            1 -> (p1 as DocumentsState).copy(isBusy = true)
            // This returns the label that ListStateReducer case 1 maps back to an entry.
            2 -> (p1 as CameraApi).label
            3 -> {
                // The helper is called with the same arguments as in cases 5 and 6 of
                // FragmentStateReducer.
                e_2.a(p1 as e_2, true, false, false, false, 119)
                Unit
            }
            4 -> {
                // Registers the module's singletons and factories
                val module = p1 as Module
                // In Koin, single keeps one instance per container and hands it to every request,
                // while factory builds a new instance on each request. Here the stores, the cache
                // and WorkbenchWelviDor are shared, and the use cases, the committer and the
                // dependencies are built fresh each time.
                module.single<WorkbenchStore>(definition = AppDefinitions(0))
                module.single<WorkbenchImageCache>(definition = ProcessingDefinitions(0))
                module.single<WorkbenchImageStore>(definition = ScanDefinitions2())
                module.single<WorkbenchStateStore>(definition = ServiceFactory(0))
                module.factory<AddItemsToWorkbenchUseCase>(definition = SignatureDefinitions(0))
                module.factory<AddItemToWorkbenchUseCase>(definition = SignatureEditorDefinitions(0))
                module.factory<ClearWorkbenchUseCase>(definition = ModuleFactories(1))
                module.factory<CreateWorkbenchUseCase>(definition = SortAndFactoryFunction(1))
                module.factory<DeleteWorkbenchItemUseCase>(definition = CreateWorkbenchFactory(1))
                module.factory<DiscardWorkbenchUseCase>(definition = WorkbenchCommitterFactory(1))
                module.factory<GetWorkbenchUseCase>(definition = CameraPrefsDefinitions(0))
                module.factory<WorkbenchCommitter>(definition = EditorDefinitions(0))
                module.factory<WorkbenchDependencies>(definition = ExportDefinitions2(0))
                module.factory<WorkbenchItemImageUseCase>(definition = OcrDefinitions(0))
                module.single<WorkbenchWelviDor>(definition = PageServiceDefinition(0))
                // The case returns Unit because the module is changed in place.
                Unit
            }
            else -> (p1 as CameraState).flashMode
        }
    }
}

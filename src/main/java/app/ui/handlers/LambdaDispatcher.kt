/*
 * Puts several unrelated small functions behind one (Any?) -> Any? type and picks the body from
 * the id fixed at construction. Ids 0, 6, 7 and 8 turn a state into a new one: scanning fields
 * cleared on a DocumentState, isSaving cleared on a SignatureEditorState, viewApiLoader cleared on
 * a WorkbenchState, and a RestoreDataDialogState replaced by one that is restoring at zero
 * progress. Id 1 reads an OcrTextLine's angle. Ids 2 and 3 forward fixed arguments to calls on
 * their argument. Ids 4 and 5 fill the passed module with entries for data sources, exporters, OCR
 * parts, a repository and use cases. Any other id draws a check mark. Because the id never
 * changes, an instance always runs the same branch and always expects the same argument type.
 */
package app.ui.handlers

import com.dranovel.docscanner.domain.document.DocumentExporter
import com.dranovel.docscanner.domain.document.DocumentRepository
import com.dranovel.docscanner.domain.document.OcrPipeline
import com.dranovel.docscanner.domain.ocr.OcrTextLine
import com.dranovel.docscanner.ui.backup.RestoreDataDialogState
import com.dranovel.docscanner.ui.backup.RestoreState
import common.ObserveDocumentDefinitions
import common.ObserveDocumentsDefinitions
import data.FileDataSource
import data.LocalDataSource
import di.AddPagesDefinitions
import di.CreateDocumentDefinitions
import di.CreateFolderDefinitions
import di.DeleteDocumentsDefinitions
import di.DeleteFolderDefinitions
import di.DeletePagesDefinitions
import di.DocumentExporterDefinitions
import di.DocumentRepositoryDefinitions
import di.DuplicateDocumentDefinitions
import di.FileDataSourceDefinitions
import di.GetDocumentDefinitions
import di.GetPageDefinitions
import di.JpgExporterDefinitions
import di.LocalDataSourceDefinitions
import di.MoveDocumentsDefinitions
import di.MovePagesDefinitions
import di.OcrDataSourceDefinitions
import di.OcrJobSchedulerDefinitions
import di.OcrPipelineDefinitions
import di.OcrStoreDefinitions
import di.PdfExporterDefinitions
import di.SaveOcrResultDefinitions
import di.SetDocumentThumbnailDefinitions
import insets.InsetsTypeBlocks
import ocr.OcrDataSource
import ocr.OcrEngine
import ocr.OcrJobScheduler
import ocr.OcrStore
import app.signature.editor.SignatureEditorState
import usecase.AddPagesUseCase
import usecase.CreateDocumentUseCase
import usecase.CreateFolderUseCase
import usecase.DeleteDocumentsUseCase
import usecase.DeleteFolderUseCase
import usecase.DeletePagesUseCase
import usecase.DocumentChangeNotifier
import usecase.DuplicateDocumentUseCase
import usecase.ExportDocumentUseCase
import app.document.usecase.GetDocumentUseCase
import usecase.GetPageUseCase
import usecase.MoveDocumentsUseCase
import usecase.MovePagesUseCase
import usecase.ObserveDocumentUseCase
import usecase.ObserveDocumentsUseCase
import usecase.ObserveFoldersUseCase
import app.document.usecase.RenameDocumentUseCase
import usecase.RenameFolderUseCase
import usecase.ReplacePageImageUseCase
import usecase.RotatePageUseCase
import usecase.SaveOcrResultUseCase
import usecase.SearchDocumentsUseCase
import usecase.SetDocumentThumbnailUseCase
import usecase.ShareDocumentUseCase
import usecase.SortDocumentsUseCase
import usecase.UpdatePageFilterUseCase
import app.workbench4.WorkbenchState

/**
 * Several small lambdas of different screens and modules, selected by [id].
 */
class LambdaDispatcher(val id: Int) : (Any?) -> Any? {
    /**
     * Every branch casts p1 to the one type it expects and checks nothing first, so an argument of
     * any other type makes the cast throw instead of producing a default result.
     */
    override fun invoke(p1: Any?): Any? {
        // singleton and rootScope are read on every call, before the id is looked at, although
        // only ids 4 and 5 use them.
        val singleton = Pc.b_2.Singleton
        val rootScope = Vc.a_2.c

        // Each of ids 0 to 8 returns from inside its own branch and none falls out of the when, so
        // only an id outside that range reaches the drawing code below.
        when (id) {
            0 -> {
                // The bare cast only narrows p1 so that copy can be called on it as a
                // DocumentState.
                p1 as DocumentState
                // Clears both scanning fields together, undoing what ScanningProgressUpdater sets.
                // Every other DocumentState field is carried over by copy. For example,
                // isScanningImages true with scanningProgress 0.6f comes back as false and 0f.
                return p1.copy(isScanningImages = false, scanningProgress = 0f)
            }
            // The angle is returned boxed as Any?, which is the only result type the function type
            // allows.
            1 -> return (p1 as OcrTextLine).angle
            2 -> {
                val insetter = p1 as Na.f_2
                // The branch yields Unit, so only the call's effect on the cast argument matters.
                // The three booleans, InsetsTypeBlocks(0) and 253 are fixed and do not depend on
                // anything the caller passes.
                Na.f_2.a(insetter, false, true, false, InsetsTypeBlocks(0), 253)
                return Unit
            }

            3 -> {
                val typeBlock = p1 as Na.e_2
                // Same shape as id 2 but with its own fixed arguments, four booleans and 119,
                // passed along with the cast argument.
                Na.e_2.a(typeBlock, true, false, false, false, 119)
                return Unit
            }

            4 -> {
                // Ids 4 and 5 both receive the module to fill. Every entry's key is built from its
                // class literal, null and rootScope, so only the class changes from key to key.
                val module = p1 as Sc.a_2
                val localDataSourceDefinition = LocalDataSourceDefinitions(2)
                val localDataSourceClass = LocalDataSource::class
                // Built with singleton, which sends it through com.applovin.impl.C_2.b together
                // with the module. The value that comes back is what may be queued below.
                val localDataSourceFactory = com.applovin.impl.C_2.b(
                    Pc.a_2(rootScope, localDataSourceClass, localDataSourceDefinition, singleton),
                    module,
                    D.K_2.p(localDataSourceClass, null, rootScope),
                    false
                )
                // Singletons are also queued in the module's set when its flag is on.
                val eagerInstances = module.b
                // The flag is read once and reused for the FileDataSource entry, so the two
                // entries are either both queued or both left out.
                val createdAtStart = module.a
                if (createdAtStart) {
                    eagerInstances.add(localDataSourceFactory)
                }
                // Follows LocalDataSource with the same singleton pattern and the same
                // createdAtStart check.
                val fileDataSourceDefinition = FileDataSourceDefinitions(2)
                val fileDataSourceClass = FileDataSource::class
                val fileDataSourceFactory = com.applovin.impl.C_2.b(
                    Pc.a_2(rootScope, fileDataSourceClass, fileDataSourceDefinition, singleton),
                    module,
                    D.K_2.p(fileDataSourceClass, null, rootScope),
                    false
                )
                if (createdAtStart) {
                    eagerInstances.add(fileDataSourceFactory)
                }
                return Unit
            }
            5 -> {
                val module = p1 as Sc.a_2

                // Id 5 mixes two patterns. Entries built with factory go straight to module.a,
                // wrapped in Qc.a_2, and are never queued. Entries built with singleton go through
                // com.applovin.impl.C_2.b and join eagerInstances when createdAtStart is true.
                val documentExporterDefinition = DocumentExporterDefinitions(2)
                // factory is defined inside this branch because id 4 builds only singleton
                // entries.
                val factory = Pc.b_2.Factory
                val documentExporterClass = DocumentExporter::class
                // The same class literal goes into the bean and into the key on the next line.
                // When editing an entry, keep the two matched.
                val documentExporterBean = Pc.a_2(rootScope, documentExporterClass, documentExporterDefinition, factory)
                module.a(D.K_2.p(documentExporterClass, null, rootScope), Qc.a_2(documentExporterBean), false)

                // Pdf and Jpg get entries under their own nested class literals, separate from the
                // DocumentExporter entry above, and each has its own definition object.
                val pdfExporterDefinition = PdfExporterDefinitions(3)
                val pdfExporterClass = DocumentExporter.Pdf::class
                val pdfExporterBean = Pc.a_2(rootScope, pdfExporterClass, pdfExporterDefinition, factory)
                module.a(D.K_2.p(pdfExporterClass, null, rootScope), Qc.a_2(pdfExporterBean), false)

                val jpgExporterDefinition = JpgExporterDefinitions(2)
                val jpgExporterClass = DocumentExporter.Jpg::class
                val jpgExporterBean = Pc.a_2(rootScope, jpgExporterClass, jpgExporterDefinition, factory)
                module.a(D.K_2.p(jpgExporterClass, null, rootScope), Qc.a_2(jpgExporterBean), false)

                // The entry is keyed by ocrEngineClass, and PdfExporterDefinitions(0) only
                // supplies its definition. A definition's class name therefore does not show which
                // type an entry is for; pair each definition with the class literal beside it,
                // here and in the entries below.
                val ocrEngineDefinition = PdfExporterDefinitions(0)
                val ocrEngineClass = OcrEngine::class
                val ocrEngineBean = Pc.a_2(rootScope, ocrEngineClass, ocrEngineDefinition, factory)
                module.a(D.K_2.p(ocrEngineClass, null, rootScope), Qc.a_2(ocrEngineBean), false)

                val ocrDataSourceDefinition = OcrDataSourceDefinitions(0)
                val ocrDataSourceClass = OcrDataSource::class
                val ocrDataSourceBean = Pc.a_2(rootScope, ocrDataSourceClass, ocrDataSourceDefinition, factory)
                module.a(D.K_2.p(ocrDataSourceClass, null, rootScope), Qc.a_2(ocrDataSourceBean), false)

                // OcrPipeline, OcrStore, DocumentRepository and OcrJobScheduler use the singleton
                // pattern one after another. DocumentChangeNotifier, further down, is the only
                // other singleton entry in this branch.
                val ocrPipelineDefinition = OcrPipelineDefinitions(0)
                val ocrPipelineClass = OcrPipeline::class
                val ocrPipelineFactory = com.applovin.impl.C_2.b(
                    Pc.a_2(rootScope, ocrPipelineClass, ocrPipelineDefinition, singleton),
                    module,
                    D.K_2.p(ocrPipelineClass, null, rootScope),
                    false
                )
                // Singletons are also queued in the module's set when its flag is on.
                val eagerInstances = module.b
                // createdAtStart is read once here and reused for every later singleton entry in
                // this branch, up to DocumentChangeNotifier.
                val createdAtStart = module.a
                if (createdAtStart) {
                    eagerInstances.add(ocrPipelineFactory)
                }

                // Same singleton pattern and the same createdAtStart check as OcrPipeline.
                val ocrStoreDefinition = OcrStoreDefinitions(0)
                val ocrStoreClass = OcrStore::class
                val ocrStoreFactory = com.applovin.impl.C_2.b(
                    Pc.a_2(rootScope, ocrStoreClass, ocrStoreDefinition, singleton),
                    module,
                    D.K_2.p(ocrStoreClass, null, rootScope),
                    false
                )
                if (createdAtStart) {
                    eagerInstances.add(ocrStoreFactory)
                }

                val documentRepositoryDefinition = DocumentRepositoryDefinitions(0)
                val documentRepositoryClass = DocumentRepository::class
                val documentRepositoryFactory = com.applovin.impl.C_2.b(
                    Pc.a_2(rootScope, documentRepositoryClass, documentRepositoryDefinition, singleton),
                    module,
                    D.K_2.p(documentRepositoryClass, null, rootScope),
                    false
                )
                if (createdAtStart) {
                    eagerInstances.add(documentRepositoryFactory)
                }

                val ocrJobSchedulerDefinition = OcrJobSchedulerDefinitions(0)
                val ocrJobSchedulerClass = OcrJobScheduler::class
                val ocrJobSchedulerFactory = com.applovin.impl.C_2.b(
                    Pc.a_2(rootScope, ocrJobSchedulerClass, ocrJobSchedulerDefinition, singleton),
                    module,
                    D.K_2.p(ocrJobSchedulerClass, null, rootScope),
                    false
                )
                if (createdAtStart) {
                    eagerInstances.add(ocrJobSchedulerFactory)
                }

                // From AddPagesUseCase onward, the use cases go back to the factory pattern and
                // are not added to eagerInstances.
                val addPagesDefinition = AddPagesDefinitions(0)
                val addPagesClass = AddPagesUseCase::class
                val addPagesBean = Pc.a_2(rootScope, addPagesClass, addPagesDefinition, factory)
                module.a(D.K_2.p(addPagesClass, null, rootScope), Qc.a_2(addPagesBean), false)

                val createDocumentDefinition = CreateDocumentDefinitions(2)
                val createDocumentClass = CreateDocumentUseCase::class
                val createDocumentBean = Pc.a_2(rootScope, createDocumentClass, createDocumentDefinition, factory)
                module.a(D.K_2.p(createDocumentClass, null, rootScope), Qc.a_2(createDocumentBean), false)

                val deleteDocumentsDefinition = DeleteDocumentsDefinitions(2)
                val deleteDocumentsClass = DeleteDocumentsUseCase::class
                val deleteDocumentsBean = Pc.a_2(rootScope, deleteDocumentsClass, deleteDocumentsDefinition, factory)
                module.a(D.K_2.p(deleteDocumentsClass, null, rootScope), Qc.a_2(deleteDocumentsBean), false)

                val deletePagesDefinition = DeletePagesDefinitions(2)
                val deletePagesClass = DeletePagesUseCase::class
                val deletePagesBean = Pc.a_2(rootScope, deletePagesClass, deletePagesDefinition, factory)
                module.a(D.K_2.p(deletePagesClass, null, rootScope), Qc.a_2(deletePagesBean), false)

                val duplicateDocumentDefinition = DuplicateDocumentDefinitions(1)
                val duplicateDocumentClass = DuplicateDocumentUseCase::class
                val duplicateDocumentBean = Pc.a_2(rootScope, duplicateDocumentClass, duplicateDocumentDefinition, factory)
                module.a(D.K_2.p(duplicateDocumentClass, null, rootScope), Qc.a_2(duplicateDocumentBean), false)

                val getDocumentDefinition = GetDocumentDefinitions(1)
                val getDocumentClass = GetDocumentUseCase::class
                val getDocumentBean = Pc.a_2(rootScope, getDocumentClass, getDocumentDefinition, factory)
                module.a(D.K_2.p(getDocumentClass, null, rootScope), Qc.a_2(getDocumentBean), false)

                val getPageDefinition = GetPageDefinitions(2)
                val getPageClass = GetPageUseCase::class
                val getPageBean = Pc.a_2(rootScope, getPageClass, getPageDefinition, factory)
                module.a(D.K_2.p(getPageClass, null, rootScope), Qc.a_2(getPageBean), false)

                val moveDocumentsDefinition = MoveDocumentsDefinitions(3)
                val moveDocumentsClass = MoveDocumentsUseCase::class
                val moveDocumentsBean = Pc.a_2(rootScope, moveDocumentsClass, moveDocumentsDefinition, factory)
                module.a(D.K_2.p(moveDocumentsClass, null, rootScope), Qc.a_2(moveDocumentsBean), false)

                val movePagesDefinition = MovePagesDefinitions(3)
                val movePagesClass = MovePagesUseCase::class
                val movePagesBean = Pc.a_2(rootScope, movePagesClass, movePagesDefinition, factory)
                module.a(D.K_2.p(movePagesClass, null, rootScope), Qc.a_2(movePagesBean), false)

                val observeDocumentDefinition = ObserveDocumentDefinitions(4)
                val observeDocumentClass = ObserveDocumentUseCase::class
                val observeDocumentBean = Pc.a_2(rootScope, observeDocumentClass, observeDocumentDefinition, factory)
                module.a(D.K_2.p(observeDocumentClass, null, rootScope), Qc.a_2(observeDocumentBean), false)

                val observeDocumentsDefinition = ObserveDocumentsDefinitions(4)
                val observeDocumentsClass = ObserveDocumentsUseCase::class
                val observeDocumentsBean = Pc.a_2(rootScope, observeDocumentsClass, observeDocumentsDefinition, factory)
                module.a(D.K_2.p(observeDocumentsClass, null, rootScope), Qc.a_2(observeDocumentsBean), false)

                // DocumentChangeNotifier is the only singleton among the use-case entries, so it
                // is the one entry in this stretch that is queued when createdAtStart is true. Its
                // definition is OcrDataSourceDefinitions(3), which is distinct from the
                // OcrDataSourceDefinitions(0) used for OcrDataSource above.
                val changeNotifierDefinition = OcrDataSourceDefinitions(3)
                val changeNotifierClass = DocumentChangeNotifier::class
                val changeNotifierFactory = com.applovin.impl.C_2.b(
                    Pc.a_2(rootScope, changeNotifierClass, changeNotifierDefinition, singleton),
                    module,
                    D.K_2.p(changeNotifierClass, null, rootScope),
                    false
                )
                if (createdAtStart) {
                    eagerInstances.add(changeNotifierFactory)
                }

                // The definitions classes are reused with different numbers for different types:
                // OcrPipelineDefinitions(0) serves OcrPipeline, and OcrPipelineDefinitions(3)
                // serves RenameDocumentUseCase.
                val renameDocumentDefinition = OcrPipelineDefinitions(3)
                val renameDocumentClass = RenameDocumentUseCase::class
                val renameDocumentBean = Pc.a_2(rootScope, renameDocumentClass, renameDocumentDefinition, factory)
                module.a(D.K_2.p(renameDocumentClass, null, rootScope), Qc.a_2(renameDocumentBean), false)

                // DocumentRepositoryDefinitions(2) here differs from the
                // DocumentRepositoryDefinitions(0) that serves DocumentRepository.
                val replacePageImageDefinition = DocumentRepositoryDefinitions(2)
                val replacePageImageClass = ReplacePageImageUseCase::class
                val replacePageImageBean = Pc.a_2(rootScope, replacePageImageClass, replacePageImageDefinition, factory)
                module.a(D.K_2.p(replacePageImageClass, null, rootScope), Qc.a_2(replacePageImageBean), false)

                // OcrJobSchedulerDefinitions(2) serves RotatePageUseCase, while
                // OcrJobSchedulerDefinitions(0) serves OcrJobScheduler.
                val rotatePageDefinition = OcrJobSchedulerDefinitions(2)
                val rotatePageClass = RotatePageUseCase::class
                val rotatePageBean = Pc.a_2(rootScope, rotatePageClass, rotatePageDefinition, factory)
                module.a(D.K_2.p(rotatePageClass, null, rootScope), Qc.a_2(rotatePageBean), false)

                val saveOcrResultDefinition = SaveOcrResultDefinitions(2)
                val saveOcrResultClass = SaveOcrResultUseCase::class
                val saveOcrResultBean = Pc.a_2(rootScope, saveOcrResultClass, saveOcrResultDefinition, factory)
                module.a(D.K_2.p(saveOcrResultClass, null, rootScope), Qc.a_2(saveOcrResultBean), false)

                // AddPagesDefinitions(3) serves SearchDocumentsUseCase, while
                // AddPagesDefinitions(0) serves AddPagesUseCase.
                val searchDocumentsDefinition = AddPagesDefinitions(3)
                val searchDocumentsClass = SearchDocumentsUseCase::class
                val searchDocumentsBean = Pc.a_2(rootScope, searchDocumentsClass, searchDocumentsDefinition, factory)
                module.a(D.K_2.p(searchDocumentsClass, null, rootScope), Qc.a_2(searchDocumentsBean), false)

                val setThumbnailDefinition = SetDocumentThumbnailDefinitions(3)
                val setThumbnailClass = SetDocumentThumbnailUseCase::class
                val setThumbnailBean = Pc.a_2(rootScope, setThumbnailClass, setThumbnailDefinition, factory)
                module.a(D.K_2.p(setThumbnailClass, null, rootScope), Qc.a_2(setThumbnailBean), false)

                // LocalDataSourceDefinitions(3) serves SortDocumentsUseCase, while id 4 uses
                // LocalDataSourceDefinitions(2) for LocalDataSource.
                val sortDocumentsDefinition = LocalDataSourceDefinitions(3)
                val sortDocumentsClass = SortDocumentsUseCase::class
                val sortDocumentsBean = Pc.a_2(rootScope, sortDocumentsClass, sortDocumentsDefinition, factory)
                module.a(D.K_2.p(sortDocumentsClass, null, rootScope), Qc.a_2(sortDocumentsBean), false)

                // FileDataSourceDefinitions(3) serves UpdatePageFilterUseCase, while id 4 uses
                // FileDataSourceDefinitions(2) for FileDataSource.
                val updatePageFilterDefinition = FileDataSourceDefinitions(3)
                val updatePageFilterClass = UpdatePageFilterUseCase::class
                val updatePageFilterBean = Pc.a_2(rootScope, updatePageFilterClass, updatePageFilterDefinition, factory)
                module.a(D.K_2.p(updatePageFilterClass, null, rootScope), Qc.a_2(updatePageFilterBean), false)

                val createFolderDefinition = CreateFolderDefinitions(2)
                val createFolderClass = CreateFolderUseCase::class
                val createFolderBean = Pc.a_2(rootScope, createFolderClass, createFolderDefinition, factory)
                module.a(D.K_2.p(createFolderClass, null, rootScope), Qc.a_2(createFolderBean), false)

                val deleteFolderDefinition = DeleteFolderDefinitions(2)
                val deleteFolderClass = DeleteFolderUseCase::class
                val deleteFolderBean = Pc.a_2(rootScope, deleteFolderClass, deleteFolderDefinition, factory)
                module.a(D.K_2.p(deleteFolderClass, null, rootScope), Qc.a_2(deleteFolderBean), false)

                // The folder use cases reuse MoveDocumentsDefinitions and MovePagesDefinitions
                // with 0, while the move use cases above use them with 3.
                val renameFolderDefinition = MoveDocumentsDefinitions(0)
                val renameFolderClass = RenameFolderUseCase::class
                val renameFolderBean = Pc.a_2(rootScope, renameFolderClass, renameFolderDefinition, factory)
                module.a(D.K_2.p(renameFolderClass, null, rootScope), Qc.a_2(renameFolderBean), false)

                val observeFoldersDefinition = MovePagesDefinitions(0)
                val observeFoldersClass = ObserveFoldersUseCase::class
                val observeFoldersBean = Pc.a_2(rootScope, observeFoldersClass, observeFoldersDefinition, factory)
                module.a(D.K_2.p(observeFoldersClass, null, rootScope), Qc.a_2(observeFoldersBean), false)

                // ObserveDocumentDefinitions(1) and ObserveDocumentsDefinitions(1) serve export
                // and share, while the observe use cases use the same classes with 4.
                val exportDocumentDefinition = ObserveDocumentDefinitions(1)
                val exportDocumentClass = ExportDocumentUseCase::class
                val exportDocumentBean = Pc.a_2(rootScope, exportDocumentClass, exportDocumentDefinition, factory)
                module.a(D.K_2.p(exportDocumentClass, null, rootScope), Qc.a_2(exportDocumentBean), false)

                val shareDocumentDefinition = ObserveDocumentsDefinitions(1)
                val shareDocumentClass = ShareDocumentUseCase::class
                val shareDocumentBean = Pc.a_2(rootScope, shareDocumentClass, shareDocumentDefinition, factory)
                module.a(D.K_2.p(shareDocumentClass, null, rootScope), Qc.a_2(shareDocumentBean), false)
                // Like id 4, this branch yields Unit. Its whole effect is the entries left in the
                // module and, for the singleton ones, in eagerInstances.
                return Unit
            }
            6 -> {
                // Only isSaving changes; every other SignatureEditorState field is copied as it
                // is.
                return (p1 as SignatureEditorState).copy(isSaving = false)
            }
            7 -> {
                // Only viewApiLoader is set to null in the copy; all other WorkbenchState fields
                // are carried over.
                return (p1 as WorkbenchState).copy(
                    viewApiLoader = null
                )
            }
            8 -> {
                // p1 is cast only to check its type. The result below never reads it, so whatever
                // the previous dialog state held is dropped.
                p1 as RestoreDataDialogState
                // The replacement state always starts restoring at progress 0f, whatever state
                // came in.
                return RestoreDataDialogState.of(RestoreState.Restoring(0f))
            }
        }
        // Draws a check mark scaled to the canvas size.
        val drawScope = p1 as g0.e_2
        // Every point is a pair of fractions of two values taken from size, the first scaling
        // d0.f_2.d(size) and the second d0.f_2.b(size).
        val size = drawScope.s()
        val path = e0.u_2.a()
        // The three points, in order, are 0.2 and 0.5, then 0.4 and 0.7, then 0.75 and 0.3. With
        // both values at 100 they land at 20,50, then 40,70, then 75,30.
        path.l(d0.f_2.d(size) * 0.2f, d0.f_2.b(size) * 0.5f)
        path.o(d0.f_2.d(size) * 0.4f, d0.f_2.b(size) * 0.7f)
        path.o(d0.f_2.d(size) * 0.75f, d0.f_2.b(size) * 0.3f)
        val stroke = g0.h_2(1, 0, drawScope.s0(3), 0.0f, 26)
        drawScope.r0(path, e0.I_2.d, 1.0f, stroke, null, 3)
        return Unit
    }
}

/*
 * Maps caseIndex to one of eight behaviours. These read a field from a state, copy a camera state
 * with isTakingPicture cleared, turn a file into a URI, call two configuration helpers with fixed
 * arguments, or register dependency definitions into a module. Cases 4 and 5 key every definition
 * by its class and the same root scope. Any caseIndex outside 0 to 6 takes the camera branch.
 */
package app.imagepicker.state

import app.camera.CameraState
import app.data.dao.DocumentDao
import app.data.dao.FolderDao
import app.data.dao.SignatureDao
import app.data.dao.TagDao
import app.di.FolderDaoDefinitions
import app.di.OcrEngineDefinitions
import app.di.OcrEngineFactoryDefinitions
import app.di.SignatureDaoDefinitions
import app.di.TagDaoDefinitions
import app.folderselect.DaoLambda
import app.folderselect.DatabaseLambda
import app.ocr.OcrEngine
import app.ocr.factory.OcrEngineFactory
import app.ui.handlers.InsetsAndStyleConfigurator
import app.util.FileUtils
import app.workbench4.WorkbenchState
import com.dranovel.docscanner.data.room.AppDatabase
import java.io.File

// Lambdas of several screens and dependency modules, selected by caseIndex.
class DiModuleLambda(val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * p must have the type the chosen case casts to, or the cast throws ClassCastException.
     * Side-effect cases return Unit, and the other cases return the field or copy they build.
     */
    override fun invoke(p: Any?): Any? {
        // Both values are read on every call, even for cases that never use them.
        val rootScope = Vc.a_2.c
        val singleton = Pc.b_2.Singleton
        return when (caseIndex) {
            0 -> {
                (p as ImagePickerState).selectedImages
            }
            1 -> {
                // The helper's result is dropped and Unit is returned, so callers only see the
                // side effect.
                Na.f_2.a(p as Na.f_2, false, true, false, InsetsAndStyleConfigurator(2), 253)
                Unit
            }
            2 -> {
                val file = p as File
                FileUtils.toUri(file)
            }
            3 -> {
                Na.e_2.a(p as Na.e_2, true, false, false, false, 119)
                Unit
            }
            4 -> {
                // Registers the database and four DAO types with the Singleton kind, each wrapped
                // with a key built from its class, a null argument and the root scope.
                val module = p as Sc.a_2
                val databaseDefinition = DatabaseLambda(3)
                val databaseClass = AppDatabase::class
                val databaseFactory = com.applovin.impl.C_2.b(
                    Pc.a_2(rootScope, databaseClass, databaseDefinition, singleton), module,
                    D.K_2.p(databaseClass, null, rootScope), false
                )
                // The flag is read once and reused for all five registrations. When it is set,
                // each singleton factory is also appended to module.b in the order database,
                // document, folder, signature, tag.
                val eagerInstances = module.b
                val createdAtStart = module.a
                if (createdAtStart) {
                    eagerInstances.add(databaseFactory)
                }
                val documentDaoDefinition = DaoLambda(3)
                val documentDaoClass = DocumentDao::class
                val documentDaoFactory = com.applovin.impl.C_2.b(
                    Pc.a_2(rootScope, documentDaoClass, documentDaoDefinition, singleton), module,
                    D.K_2.p(documentDaoClass, null, rootScope), false
                )
                if (createdAtStart) {
                    eagerInstances.add(documentDaoFactory)
                }
                val folderDaoDefinition = FolderDaoDefinitions(2)
                val folderDaoClass = FolderDao::class
                val folderDaoFactory = com.applovin.impl.C_2.b(
                    Pc.a_2(rootScope, folderDaoClass, folderDaoDefinition, singleton), module,
                    D.K_2.p(folderDaoClass, null, rootScope), false
                )
                if (createdAtStart) {
                    eagerInstances.add(folderDaoFactory)
                }
                val signatureDaoDefinition = SignatureDaoDefinitions(2)
                val signatureDaoClass = SignatureDao::class
                val signatureDaoFactory = com.applovin.impl.C_2.b(
                    Pc.a_2(rootScope, signatureDaoClass, signatureDaoDefinition, singleton), module,
                    D.K_2.p(signatureDaoClass, null, rootScope), false
                )
                if (createdAtStart) {
                    eagerInstances.add(signatureDaoFactory)
                }
                val tagDaoDefinition = TagDaoDefinitions(1)
                val tagDaoClass = TagDao::class
                val tagDaoFactory = com.applovin.impl.C_2.b(
                    Pc.a_2(rootScope, tagDaoClass, tagDaoDefinition, singleton), module,
                    D.K_2.p(tagDaoClass, null, rootScope), false
                )
                if (createdAtStart) {
                    eagerInstances.add(tagDaoFactory)
                }
                Unit
            }
            5 -> {
                val module = p as Sc.a_2
                // The engine is handled like the case 4 types, but the engine factory below uses
                // the Factory kind and goes through module.a, so it is never appended to module.b.
                val engineDefinition = OcrEngineDefinitions(1)
                val engineClass = OcrEngine::class
                val engineFactory = com.applovin.impl.C_2.b(
                    Pc.a_2(rootScope, engineClass, engineDefinition, singleton), module,
                    D.K_2.p(engineClass, null, rootScope), false
                )
                if (module.a) {
                    module.b.add(engineFactory)
                }
                val engineFactoryDefinition = OcrEngineFactoryDefinitions(1)
                val factory = Pc.b_2.Factory
                val engineFactoryClass = OcrEngineFactory::class
                val engineFactoryBean = Pc.a_2(rootScope, engineFactoryClass, engineFactoryDefinition, factory)
                module.a(D.K_2.p(engineFactoryClass, null, rootScope), Qc.a_2(engineFactoryBean), false)
                Unit
            }
            6 -> {
                (p as WorkbenchState).activeFilterType
            }
            else -> {
                (p as CameraState).copy(isTakingPicture = false)
            }
        }
    }
}

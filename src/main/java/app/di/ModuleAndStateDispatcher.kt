/*
 * Lets one function object do several jobs, chosen by case. Each call casts its argument to the
 * type set for that case, then reads a field, returns a changed copy, or (case 2) registers
 * definitions into a ModuleBuilder. Case 2 registers BackupImageProcessor as a singleton and
 * RestoreDataUseCase, ReplicaFile and RestoreStorage as factories. All four are keyed by class
 * under ScopeRegistry.rootQualifier with a null name. An argument of the wrong type throws
 * ClassCastException at the cast.
 */
package app.di

import app.backup.restore.ReplicaFile
import app.backup.restore.RestoreDataUseCase
import app.backup.restore.RestoreStorage
import app.backup2.BackupImageProcessor
import app.documentsui.CameraApiLambda
import app.documentsui.DeferredProviderLambda
import app.documentsui.DocumentsProviderLambda
import app.documentsui.RestoreProviderLambda
import app.sharedialog.ShareDialogState
import com.applovin.impl.C_2
import com.dranovel.docscanner.domain.document.Folder
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadState
import definition.Definition
import definition.Kind
import imagefilter.FilterMode
import indexing.DefinitionKeys
import instance.NewInstanceFactory
import menustate.FolderMenuState
import modules.ModuleBuilder
import app.di2.ScopeRegistry
import ui.checkin.CheckInViewState

class ModuleAndStateDispatcher(@JvmField val case: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Cases 0 to 4 are matched exactly. Any other value, such as 7 or -1, falls to the else
        // branch and expects a CheckInViewState.
        return when (case) {
            0 -> (p1 as FilterMode).value
            // The folder provider is called and its result is cast, so a result that is not a
            // Folder throws here.
            1 -> (p1 as FolderMenuState).folder.invoke() as Folder
            2 -> {
                val module = p1 as ModuleBuilder

                val backupDefinition = DocumentsProviderLambda(2)
                val singleton = Kind.Singleton
                val backupClass = BackupImageProcessor::class
                val rootQualifier = ScopeRegistry.rootQualifier
                val backupFactory = C_2.b(
                    Definition(rootQualifier, backupClass, backupDefinition, singleton),
                    module,
                    DefinitionKeys.keyOf(backupClass, null, rootQualifier),
                    false
                )
                // The singleton's returned factory joins eagerInstances only when the module was
                // declared createdAtStart.
                if (module.createdAtStart) {
                    module.eagerInstances.add(backupFactory)
                }

                val restoreDefinition = CameraApiLambda(2)
                // The same Factory kind is reused for all three definitions that follow.
                val factory = Kind.Factory
                val restoreClass = RestoreDataUseCase::class
                val restoreBean = Definition(rootQualifier, restoreClass, restoreDefinition, factory)
                // Each factory is registered under a key built from its class, a null name and the
                // root qualifier, so registering the same class again produces the same key.
                module.register(
                    DefinitionKeys.keyOf(restoreClass, null, rootQualifier),
                    NewInstanceFactory(restoreBean),
                    false
                )

                val replicaDefinition = DeferredProviderLambda(2)
                val replicaClass = ReplicaFile::class
                val replicaBean = Definition(rootQualifier, replicaClass, replicaDefinition, factory)
                module.register(
                    DefinitionKeys.keyOf(replicaClass, null, rootQualifier),
                    NewInstanceFactory(replicaBean),
                    false
                )

                val storageDefinition = RestoreProviderLambda(2)
                val storageClass = RestoreStorage::class
                val storageBean = Definition(rootQualifier, storageClass, storageDefinition, factory)
                module.register(
                    DefinitionKeys.keyOf(storageClass, null, rootQualifier),
                    NewInstanceFactory(storageBean),
                    false
                )
                // Unit is returned so the registration case still yields a value for the (Any?) ->
                // Any? contract.
                Unit
            }

            3 -> (p1 as ShareDialogState).selectedItemIds
            4 -> (p1 as SignaturePadState).copy(isSaving = false)
            else -> (p1 as CheckInViewState).copy(isKonfettiStarted = false)
        }
    }
}

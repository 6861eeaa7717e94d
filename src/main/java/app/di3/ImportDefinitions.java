/*
 * Builds one of three data objects for a Koin container, chosen by the constructor's selector: a
 * folder repository over the folder DAO and document repository, a use case that reconciles user
 * signature images, or a restore use case. Every branch null-checks the scope and parameters
 * holder first. Dependencies then come from scope lookups by class, evaluated in argument order.
 * The restore branch also takes the Android application from the scope.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;

import app.backup.restore.RestoreDataUseCase;
import app.backup2.BackupImageProcessor;
import app.data.dao.FolderDao;
import app.data.repository.FolderRepositoryImpl;
import app.document.ui.FolderRepository;
import app.image.ImageStore;
import app.signature.SignatureRepository;
import app.signature.SignatureStore;
import app.signature2.ReconcileUserSignatureImagesUseCase;

import com.dranovel.docscanner.domain.document.DocumentRepository;

public final class ImportDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    public ImportDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // Values 0 and 1 are explicit; anything else, for instance 2 or -4, builds a
        // RestoreDataUseCase.
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Labelled single. FolderDao is resolved first, then DocumentRepository, and both
                // go straight to the constructor.
                return new FolderRepositoryImpl((FolderDao) scope.get(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null), (DocumentRepository) scope.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Three lookups run in order: SignatureRepository, DocumentRepository,
                // SignatureStore. The use case receives both repositories and the store together.
                return new ReconcileUserSignatureImagesUseCase((SignatureRepository) scope.get(Reflection.getOrCreateKotlinClass(SignatureRepository.class), null, null), (DocumentRepository) scope.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null), (SignatureStore) scope.get(Reflection.getOrCreateKotlinClass(SignatureStore.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // androidApplication runs first. Then six lookups run in order: FolderRepository,
                // DocumentRepository, SignatureRepository, ImageStore, SignatureStore,
                // BackupImageProcessor. A failure at any step stops the rest.
                return new RestoreDataUseCase(ModuleExtKt.androidApplication(scope), (FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null), (DocumentRepository) scope.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null), (SignatureRepository) scope.get(Reflection.getOrCreateKotlinClass(SignatureRepository.class), null, null), (ImageStore) scope.get(Reflection.getOrCreateKotlinClass(ImageStore.class), null, null), (SignatureStore) scope.get(Reflection.getOrCreateKotlinClass(SignatureStore.class), null, null), (BackupImageProcessor) scope.get(Reflection.getOrCreateKotlinClass(BackupImageProcessor.class), null, null));
        }
    }
}

/*
 * Builds one of four storage objects for a Koin container, per the selector set in the
 * constructor. The choices are a document repository over the document and folder DAOs, a use case
 * for visible user signatures, a WorkManager holder from the Android application, or a use case
 * that lists documents. Each branch null-checks the scope and holder before resolving anything.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;

import app.backup.restore.WorkManagerHolder;
import app.data.dao.DocumentDao;
import app.data.dao.FolderDao;
import app.data.repository.DocumentRepositoryImpl;
import app.document.usecase.ListDocumentsUseCase;
import app.signature.SignatureRepository;
import app.signature2.ListVisibleUserSignaturesUseCase;

import com.dranovel.docscanner.domain.document.DocumentRepository;

public final class StorageDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    public StorageDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // 0, 1 and 2 are explicit; any other value, for example 3, builds a ListDocumentsUseCase.
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // The single-labelled branch: DocumentDao is resolved before FolderDao, and both
                // go to the repository.
                return new DocumentRepositoryImpl((DocumentDao) scope.get(Reflection.getOrCreateKotlinClass(DocumentDao.class), null, null), (FolderDao) scope.get(Reflection.getOrCreateKotlinClass(FolderDao.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Needs only the SignatureRepository from the scope.
                return new ListVisibleUserSignaturesUseCase((SignatureRepository) scope.get(Reflection.getOrCreateKotlinClass(SignatureRepository.class), null, null));
            case 2:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // This argument comes from androidApplication on the scope rather than from a class lookup,
                // so no cast here checks its type.
                return new WorkManagerHolder(ModuleExtKt.androidApplication(scope));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Wraps the DocumentRepository that the scope resolves by class.
                return new ListDocumentsUseCase((DocumentRepository) scope.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null));
        }
    }
}

/*
 * Builds one of four objects for a Koin container, picked by the constructor's selector: an
 * ImageProcessor, a holder around the signature repository, a backup-creation use case, or a
 * DocumentObserver. Each branch rejects a null scope or parameters holder. It then resolves its
 * constructor arguments from the scope by class, left to right. The backup branch has the widest
 * set of inputs, six lookups, and any of them can stop it.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.backup.restore.CreateBackupUseCase;
import app.document.ui.FolderRepository;
import app.document.ui.ImageProcessor;
import app.document.usecase.DocumentObserver;
import app.image.ImageStore;
import app.signature.SignatureRepository;
import app.signature.SignatureStore;
import app.signature2.UserSignatureRepositoryHolder;
import docscanner.share.FileExporter;
import imagefilter.ImageFilter;

import com.dranovel.docscanner.domain.document.DocumentRepository;

public final class ExportDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    public ExportDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // Only 0, 1 and 2 have their own cases; every other value, such as 3 or 42, builds a
        // DocumentObserver.
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // ImageFilter is resolved before SignatureStore.
                return new ImageProcessor((ImageFilter) scope.get(Reflection.getOrCreateKotlinClass(ImageFilter.class), null, null), (SignatureStore) scope.get(Reflection.getOrCreateKotlinClass(SignatureStore.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new UserSignatureRepositoryHolder((SignatureRepository) scope.get(Reflection.getOrCreateKotlinClass(SignatureRepository.class), null, null));
            case 2:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Six lookups run in argument order: DocumentRepository, FolderRepository,
                // SignatureRepository, ImageStore, FileExporter, SignatureStore. If the fourth
                // throws, FileExporter and SignatureStore are never requested and no
                // CreateBackupUseCase is built.
                return new CreateBackupUseCase((DocumentRepository) scope.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null), (FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null), (SignatureRepository) scope.get(Reflection.getOrCreateKotlinClass(SignatureRepository.class), null, null), (ImageStore) scope.get(Reflection.getOrCreateKotlinClass(ImageStore.class), null, null), (FileExporter) scope.get(Reflection.getOrCreateKotlinClass(FileExporter.class), null, null), (SignatureStore) scope.get(Reflection.getOrCreateKotlinClass(SignatureStore.class), null, null));
            default:
                // Labelled single, the only such branch in this class; it takes the
                // DocumentRepository resolved from the scope.
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new DocumentObserver((DocumentRepository) scope.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null));
        }
    }
}

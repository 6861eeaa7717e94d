package app.di3;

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

/**
 * The selector picks what is built: 0 gives ImageProcessor, 1 gives UserSignatureRepositoryHolder
 * and 2 gives CreateBackupUseCase. Every other value builds a DocumentObserver.
 */
public final class ExportDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public ExportDefinitions(int i) {
        this.switching_field = i;
    }

    @Override // Jb.p_2
    public final Object invoke(Object obj, Object obj2) {
        Wc.f_2 scope = (Wc.f_2) obj;
        Tc.a_2 parameters = (Tc.a_2) obj2;
        switch (this.switching_field) {
            case 0:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                // ImageFilter is resolved first and SignatureStore second, in the constructor's
                // parameter order.
                return new ImageProcessor((ImageFilter) scope.a(null, Kb.C_2.a(ImageFilter.class), null), (SignatureStore) scope.a(null, Kb.C_2.a(SignatureStore.class), null));
            case 1:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new UserSignatureRepositoryHolder((SignatureRepository) scope.a(null, Kb.C_2.a(SignatureRepository.class), null));
            case 2:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                // Six lookups run left to right, in this order: DocumentRepository,
                // FolderRepository, SignatureRepository, ImageStore, FileExporter, SignatureStore.
                // If any lookup throws, the later ones never run and nothing is built.
                return new CreateBackupUseCase((DocumentRepository) scope.a(null, Kb.C_2.a(DocumentRepository.class), null), (FolderRepository) scope.a(null, Kb.C_2.a(FolderRepository.class), null), (SignatureRepository) scope.a(null, Kb.C_2.a(SignatureRepository.class), null), (ImageStore) scope.a(null, Kb.C_2.a(ImageStore.class), null), (FileExporter) scope.a(null, Kb.C_2.a(FileExporter.class), null), (SignatureStore) scope.a(null, Kb.C_2.a(SignatureStore.class), null));
            default:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                return new DocumentObserver((DocumentRepository) scope.a(null, Kb.C_2.a(DocumentRepository.class), null));
        }
    }
}

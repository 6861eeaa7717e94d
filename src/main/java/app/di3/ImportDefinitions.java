package app.di3;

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

/**
 * The selector picks what is built: 0 gives FolderRepositoryImpl and 1 gives
 * ReconcileUserSignatureImagesUseCase. Any other value builds a RestoreDataUseCase.
 */
public final class ImportDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public ImportDefinitions(int i) {
        this.switching_field = i;
    }

    @Override // Jb.p_2
    public final Object invoke(Object obj, Object obj2) {
        Wc.f_2 scope = (Wc.f_2) obj;
        Tc.a_2 parameters = (Tc.a_2) obj2;
        switch (this.switching_field) {
            case 0:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                // Building FolderRepositoryImpl also requires a DocumentRepository from the scope,
                // resolved after FolderDao.
                return new FolderRepositoryImpl((FolderDao) scope.a(null, Kb.C_2.a(FolderDao.class), null), (DocumentRepository) scope.a(null, Kb.C_2.a(DocumentRepository.class), null));
            case 1:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new ReconcileUserSignatureImagesUseCase((SignatureRepository) scope.a(null, Kb.C_2.a(SignatureRepository.class), null), (DocumentRepository) scope.a(null, Kb.C_2.a(DocumentRepository.class), null), (SignatureStore) scope.a(null, Kb.C_2.a(SignatureStore.class), null));
            default:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                // v2.N_2.h runs first. Then six lookups run in order: FolderRepository,
                // DocumentRepository, SignatureRepository, ImageStore, SignatureStore,
                // BackupImageProcessor. A failure at any step stops the rest.
                return new RestoreDataUseCase(v2.N_2.h(scope), (FolderRepository) scope.a(null, Kb.C_2.a(FolderRepository.class), null), (DocumentRepository) scope.a(null, Kb.C_2.a(DocumentRepository.class), null), (SignatureRepository) scope.a(null, Kb.C_2.a(SignatureRepository.class), null), (ImageStore) scope.a(null, Kb.C_2.a(ImageStore.class), null), (SignatureStore) scope.a(null, Kb.C_2.a(SignatureStore.class), null), (BackupImageProcessor) scope.a(null, Kb.C_2.a(BackupImageProcessor.class), null));
        }
    }
}

package app.di3;

import app.backup.restore.WorkManagerHolder;
import app.data.dao.DocumentDao;
import app.data.dao.FolderDao;
import app.data.repository.DocumentRepositoryImpl;
import app.document.usecase.ListDocumentsUseCase;
import app.signature.SignatureRepository;
import app.signature2.ListVisibleUserSignaturesUseCase;

import com.dranovel.docscanner.domain.document.DocumentRepository;

/**
 * The selector picks what is built: 0 gives DocumentRepositoryImpl, 1 gives
 * ListVisibleUserSignaturesUseCase and 2 gives WorkManagerHolder. Every other value builds a
 * ListDocumentsUseCase.
 */
public final class StorageDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public StorageDefinitions(int i) {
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
                // DocumentDao is resolved before FolderDao, and both must resolve for the
                // repository to be built.
                return new DocumentRepositoryImpl((DocumentDao) scope.a(null, Kb.C_2.a(DocumentDao.class), null), (FolderDao) scope.a(null, Kb.C_2.a(FolderDao.class), null));
            case 1:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new ListVisibleUserSignaturesUseCase((SignatureRepository) scope.a(null, Kb.C_2.a(SignatureRepository.class), null));
            case 2:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                // This argument comes from v2.N_2.h on the scope rather than from a class lookup,
                // so no cast here checks its type.
                return new WorkManagerHolder(v2.N_2.h(scope));
            default:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new ListDocumentsUseCase((DocumentRepository) scope.a(null, Kb.C_2.a(DocumentRepository.class), null));
        }
    }
}

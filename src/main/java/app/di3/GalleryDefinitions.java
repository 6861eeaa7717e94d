package app.di3;

import app.data.dao.TagDao;
import app.document.usecase.DocumentRepositoryReference;
import app.document.usecase.UpdateDocumentPageTitleMemoUseCase;
import app.alralia.AlraLiaStateProvider;
import app.purchasing.IsPremiumAccessGrantedUseCase;
import app.purchasing.IsPremiumPurchasedUseCase;
import app.usersignature.UserSignatureRepositoryImpl;

import com.dranovel.docscanner.domain.document.DocumentRepository;

/**
 * The selector picks what is built: 0 gives UpdateDocumentPageTitleMemoUseCase, 1 gives
 * UserSignatureRepositoryImpl and 2 gives IsPremiumAccessGrantedUseCase. Every other value builds
 * a DocumentRepositoryReference.
 */
public final class GalleryDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public GalleryDefinitions(int i) {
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
                return new UpdateDocumentPageTitleMemoUseCase((DocumentRepository) scope.a(null, Kb.C_2.a(DocumentRepository.class), null));
            case 1:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                // The lookup result is cast to TagDao, so whatever the scope returns for that
                // class must be a TagDao or the cast throws.
                return new UserSignatureRepositoryImpl((TagDao) scope.a(null, Kb.C_2.a(TagDao.class), null));
            case 2:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                // IsPremiumPurchasedUseCase is resolved before AlraLiaStateProvider.
                return new IsPremiumAccessGrantedUseCase((IsPremiumPurchasedUseCase) scope.a(null, Kb.C_2.a(IsPremiumPurchasedUseCase.class), null), (AlraLiaStateProvider) scope.a(null, Kb.C_2.a(AlraLiaStateProvider.class), null));
            default:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new DocumentRepositoryReference((DocumentRepository) scope.a(null, Kb.C_2.a(DocumentRepository.class), null));
        }
    }
}

package app.di3;

import app.document.ui.FolderRepository;
import app.document.usecase.ListFoldersUseCase;
import app.signature.SignatureRepository;
import app.signature2.SignatureRepositoryHolder;
import pdfcreation.PdfCreatorImpl;

/**
 * The selector picks what is built: 0 gives PdfCreatorImpl and 1 gives SignatureRepositoryHolder.
 * Any other value builds a ListFoldersUseCase.
 */
public final class ScanDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public ScanDefinitions(int i) {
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
                // The only argument comes from v2.N_2.h on the scope, not from a typed lookup.
                return new PdfCreatorImpl(v2.N_2.h(scope));
            case 1:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new SignatureRepositoryHolder((SignatureRepository) scope.a(null, Kb.C_2.a(SignatureRepository.class), null));
            default:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new ListFoldersUseCase((FolderRepository) scope.a(null, Kb.C_2.a(FolderRepository.class), null));
        }
    }
}

package app.di3;

import android.content.Context;

import app.document.usecase.DocumentRepositoryHolder;

import com.dranovel.docscanner.domain.document.DocumentRepository;
import com.dranovel.docscanner.platform.purchasing.SpecialOfferPrefImpl;

/**
 * The int given at construction picks the object built: 0 builds a SpecialOfferPrefImpl, and any
 * other value builds a DocumentRepositoryHolder.
 */
public final class PurchasingDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public PurchasingDefinitions(int i) {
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
                return new SpecialOfferPrefImpl((Context) scope.a(null, Kb.C_2.a(Context.class), null));
            // Every value but 0 lands here, negatives included, so a wrong selector builds a
            // holder instead of failing.
            default:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new DocumentRepositoryHolder((DocumentRepository) scope.a(null, Kb.C_2.a(DocumentRepository.class), null));
        }
    }
}

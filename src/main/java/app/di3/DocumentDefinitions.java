package app.di3;

import android.content.Context;

import app.document.usecase.DocumentRepositoryHolder2;
import app.document.usecase.DocumentRepositoryHolder3;
import app.premium.PremiumUpgradeManager;
import app.purchasing.PremiumUpgradeHolder;
import formatter.LocaleFormatter;
import localization2.LocaleManager;

import com.dranovel.docscanner.domain.document.DocumentRepository;

/**
 * The selector picks what is built: 0 gives DocumentRepositoryHolder2, 1 gives LocaleFormatter and
 * 2 gives PremiumUpgradeHolder. Any other value, negative included, falls to the default and
 * builds DocumentRepositoryHolder3.
 */
public final class DocumentDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public DocumentDefinitions(int i) {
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
                return new DocumentRepositoryHolder2((DocumentRepository) scope.a(null, Kb.C_2.a(DocumentRepository.class), null));
            case 1:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                // Arguments are evaluated left to right, so Context is looked up before
                // LocaleManager. If the Context lookup throws, LocaleManager is never requested.
                return new LocaleFormatter((Context) scope.a(null, Kb.C_2.a(Context.class), null), (LocaleManager) scope.a(null, Kb.C_2.a(LocaleManager.class), null));
            case 2:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new PremiumUpgradeHolder((PremiumUpgradeManager) scope.a(null, Kb.C_2.a(PremiumUpgradeManager.class), null));
            default:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new DocumentRepositoryHolder3((DocumentRepository) scope.a(null, Kb.C_2.a(DocumentRepository.class), null));
        }
    }
}

/*
 * One function object whose behaviour is chosen by $r8$classId. Id 0 turns an int into the
 * PageOrientation with that id. Id 1 registers locale definitions into a module builder. Id 2
 * reads the selected item ids from a share dialog state. Any other id returns a fresh backup
 * dialog state. Each instance runs one branch for its whole life.
 */
package app.di;

import D.K_2;

import app.document.ui.PageOrientation;
import app.folder.callbacks.ModuleFactories;
import app.modules.ModuleDefinitions;
import app.sharedialog.ShareDialogState;

import com.dranovel.docscanner.ui.backup.BackupDataDialogState;
import com.dranovel.docscanner.ui.backup.BackupDataDialogViewModel;
import com.dranovel.docscanner.ui.backup.BackupDataViewState;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;

import localization.AppLocaleManager;
import localization2.LocaleManager;

public final class DispatchFunction implements Jb.l_2 {
    /**
     * Set once in the constructor; values other than 0, 1 or 2 all fall to the default branch.
     */
    public final int $r8$classId;

    @Override
    public final Object invoke(Object obj) {
        // Index for the orientation search in case 0; the other branches ignore it.
        int i = 0;
        switch ($r8$classId) {
            // Linear search over PageOrientation.values() for the first constant whose id equals
            // the argument; for example, 3 returns the first constant with id 3, and an id no
            // constant has leaves pageOrientation null, so null is returned.
            case 0:
                int intValue = ((Integer) obj).intValue();
                PageOrientation.Companion.getClass();
                PageOrientation[] values = PageOrientation.values();
                int length = values.length;
                PageOrientation pageOrientation = null;
                while (true) {
                    if (i >= length) {
                        break;
                    } else {
                        PageOrientation pageOrientation2 = values[i];
                        if (pageOrientation2.id == intValue) {
                            pageOrientation = pageOrientation2;
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                return pageOrientation;
            // Adds two definitions under the same scope qualifier: AppLocaleManager as a singleton
            // and LocaleManager as a factory.
            case 1:
                Sc.a_2 moduleBuilder = (Sc.a_2) obj;
                Kb.m_2.e(moduleBuilder, "$this$module");
                ModuleDefinitions moduleDefinitions = new ModuleDefinitions(1);
                Pc.b_2 singletonKind = Pc.b_2.Singleton;
                Kb.e_2 appLocaleManagerClass = Kb.C_2.a(AppLocaleManager.class);
                Uc.a_2 scopeQualifier = Vc.a_2.c;
                Qc.c_2 singletonFactory = com.applovin.impl.C_2.b(new Pc.a_2<>(scopeQualifier, appLocaleManagerClass, moduleDefinitions, singletonKind), moduleBuilder, K_2.p(appLocaleManagerClass, null, scopeQualifier), false);
                // The singleton factory is appended to the builder's list b only when its flag a
                // is set, while the factory below goes through moduleBuilder.a in every case.
                if (moduleBuilder.a) {
                    moduleBuilder.b.add(singletonFactory);
                }
                ModuleFactories moduleFactories = new ModuleFactories(2);
                Pc.b_2 factoryKind = Pc.b_2.Factory;
                Kb.e_2 localeManagerClass = Kb.C_2.a(LocaleManager.class);
                Pc.a_2 factoryDefinition = new Pc.a_2<>(scopeQualifier, localeManagerClass, moduleFactories, factoryKind);
                moduleBuilder.a(K_2.p(localeManagerClass, null, scopeQualifier), new Qc.a_2<>(factoryDefinition), false);
                return vb.A_2.a;
            case 2:
                // Returns the state's selected item ids unchanged, so the result is whatever
                // collection the state holds.
                ShareDialogState shareDialogState = (ShareDialogState) obj;
                ShareDialogFragment.Companion companion = ShareDialogFragment.Companion;
                Kb.m_2.e(shareDialogState, "it");
                return shareDialogState.getSelectedItemIds();
            // Ignores the content of the incoming state and returns a new state in its saving view
            // with progress 0.0f.
            default:
                BackupDataDialogState backupDataDialogState = (BackupDataDialogState) obj;
                BackupDataDialogViewModel.Companion companion2 = BackupDataDialogViewModel.Companion;
                Kb.m_2.e(backupDataDialogState, "$this$setState");
                return BackupDataDialogState.of(new BackupDataViewState.SavingState(0.0f));
        }
    }

    /**
     * PreferenceProvider builds an instance with id 0 to turn stored ints back into orientations.
     */
    public DispatchFunction(int i) {
        this.$r8$classId = i;
    }
}

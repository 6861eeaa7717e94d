/*
 * Builds one of four editing-related objects for a Koin container, selected by the constructor's
 * int: a use case that deletes workbench items, an AI engine compatibility check, a shared
 * preference store, or a rename use case. Each branch null-checks the scope and holder. It then
 * resolves constructor arguments from the scope by class, in argument order.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.data.prefs.SharedPreferenceStore;
import app.document.usecase.RenameDocumentUseCase;
import app.workbench.WorkbenchImageCache;
import app.workbench.WorkbenchImageStore;
import app.workbench2.DeleteWorkbenchItemUseCase;
import scanner.ScannerManager;
import welvidor.CheckAiEngineCompatUseCase;

import android.content.Context;

import com.dranovel.docscanner.domain.document.DocumentRepository;

public final class EditorDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    public EditorDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // Cases 0 to 2 are explicit; any other value, such as 3, yields a RenameDocumentUseCase.
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // WorkbenchImageCache is looked up before WorkbenchImageStore, and both
                // definitions must exist for the use case to be built.
                return new DeleteWorkbenchItemUseCase((WorkbenchImageCache) scope.get(Reflection.getOrCreateKotlinClass(WorkbenchImageCache.class), null, null), (WorkbenchImageStore) scope.get(Reflection.getOrCreateKotlinClass(WorkbenchImageStore.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Asks the scope for a ScannerManager; whatever that definition itself needs is
                // resolved as part of this call.
                return new CheckAiEngineCompatUseCase((ScannerManager) scope.get(Reflection.getOrCreateKotlinClass(ScannerManager.class), null, null));
            case 2:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // The only branch labelled single in this class; it needs only the Context.
                return new SharedPreferenceStore((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new RenameDocumentUseCase((DocumentRepository) scope.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null));
        }
    }
}

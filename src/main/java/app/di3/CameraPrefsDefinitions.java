/*
 * Builds one of three objects for a Koin container: a workbench lookup use case, camera
 * preferences, or an entity search use case, chosen by the int passed to the constructor.
 * Dependencies come from scope lookups by class with no qualifier, evaluated left to right after
 * both arguments pass their null checks.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

import app.document.ui.FolderRepository;
import app.document.usecase.SearchEntitiesUseCase;
import app.workbench.WorkbenchStore;
import app.workbench2.GetWorkbenchUseCase;

import com.dranovel.docscanner.domain.document.DocumentRepository;
import com.dranovel.docscanner.ui.camera.CameraPrefs;

public final class CameraPrefsDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    public CameraPrefsDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // Only 0 and 1 are explicit; any other selector, such as 2 or 5, builds a
        // SearchEntitiesUseCase.
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new GetWorkbenchUseCase((WorkbenchStore) scope.get(Reflection.getOrCreateKotlinClass(WorkbenchStore.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Needs just the Context from the scope; this branch is labelled single, while the
                // other two are labelled factory.
                return new CameraPrefs((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // DocumentRepository is resolved before FolderRepository; a failure on the first
                // skips the second.
                return new SearchEntitiesUseCase((DocumentRepository) scope.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null), (FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null));
        }
    }
}

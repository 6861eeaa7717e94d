/*
 * Provides, for a Koin container, a workbench object built over scanning and deletion use cases,
 * signature editor preferences, or a file export use case. Each branch null-checks the scope and
 * holder. It then resolves its inputs from the scope by class, in argument order, so a missing
 * definition stops construction.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

import app.workbench.WorkbenchImageStore;
import app.workbench2.DeleteWorkbenchItemUseCase;
import app.workbench2.WorkbenchWelviDor;
import docscanner.share.FileExporter;
import welvidor.ScanImageUseCase;

import com.dranovel.docscanner.domain.document.share.ExportFilesUseCase;
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorPrefs;

/**
 * The selector picks what is built: 0 gives WorkbenchWelviDor and 1 gives SignatureEditorPrefs.
 * Any other value builds an ExportFilesUseCase.
 */
public final class SignatureEditorDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    /**
     * Keeps the selector in a final field, so one instance always builds the same kind of object.
     */
    public SignatureEditorDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Three lookups run in order: ScanImageUseCase, WorkbenchImageStore,
                // DeleteWorkbenchItemUseCase. The first and last are themselves use cases whose
                // definitions are resolved during this call.
                return new WorkbenchWelviDor((ScanImageUseCase) scope.get(Reflection.getOrCreateKotlinClass(ScanImageUseCase.class), null, null), (WorkbenchImageStore) scope.get(Reflection.getOrCreateKotlinClass(WorkbenchImageStore.class), null, null), (DeleteWorkbenchItemUseCase) scope.get(Reflection.getOrCreateKotlinClass(DeleteWorkbenchItemUseCase.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // The single-labelled branch; it needs only the Context.
                return new SignatureEditorPrefs((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Reached for 2 and every other value outside 0 and 1; FileExporter is its only
                // input.
                return new ExportFilesUseCase((FileExporter) scope.get(Reflection.getOrCreateKotlinClass(FileExporter.class), null, null));
        }
    }
}

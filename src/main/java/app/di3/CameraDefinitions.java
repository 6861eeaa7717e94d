/*
 * Builds one of four objects for a Koin container: a date formatter, a signature image holder, a
 * backup image processor or a share use case, picked by the constructor's int. Each branch
 * null-checks its arguments and then pulls a single dependency from the scope by class. A missing
 * definition for that class fails the call before construction.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

import app.backup2.BackupImageProcessor;
import app.document.ui.ImageProcessor;
import app.signature.SignatureStore;
import app.signature2.SignatureImageStoreHolder;
import docscanner.share.ShareFileWorkbench;
import pdfcreation.DatePatternFormatter;

import com.dranovel.docscanner.domain.document.share.ShareFilesUseCase;

public final class CameraDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    /**
     * Keeps the selector in a final field, so the branch taken never changes for this instance.
     */
    public CameraDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // Values 0 to 2 match cases; anything else, for example 3 or -1, reaches default and
        // yields a ShareFilesUseCase.
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new DatePatternFormatter((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Labelled single; its one dependency is the SignatureStore, cast from the scope
                // result.
                return new SignatureImageStoreHolder((SignatureStore) scope.get(Reflection.getOrCreateKotlinClass(SignatureStore.class), null, null));
            case 2:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Also labelled single; the ImageProcessor is resolved before the processor is
                // constructed.
                return new BackupImageProcessor((ImageProcessor) scope.get(Reflection.getOrCreateKotlinClass(ImageProcessor.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                return new ShareFilesUseCase((ShareFileWorkbench) scope.get(Reflection.getOrCreateKotlinClass(ShareFileWorkbench.class), null, null));
        }
    }
}

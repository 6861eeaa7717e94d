/*
 * Builds one of three objects for a Koin container, as the constructor's selector decides: a PDF
 * creator from the Android application, a holder around SignatureRepository, or a use case that
 * lists folders. Each branch null-checks both arguments before touching the scope.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.koin.ModuleExtKt;

import app.document.ui.FolderRepository;
import app.document.usecase.ListFoldersUseCase;
import app.signature.SignatureRepository;
import app.signature2.SignatureRepositoryHolder;
import pdfcreation.PdfCreatorImpl;

public final class ScanDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    public ScanDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // 0 and 1 are explicit; 2 and any other value build a ListFoldersUseCase.
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // The only argument comes from androidApplication on the scope, not from a typed lookup.
                return new PdfCreatorImpl(ModuleExtKt.androidApplication(scope));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // SignatureRepository is fetched by class, and a missing definition throws before
                // the holder is made.
                return new SignatureRepositoryHolder((SignatureRepository) scope.get(Reflection.getOrCreateKotlinClass(SignatureRepository.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Needs only FolderRepository from the scope.
                return new ListFoldersUseCase((FolderRepository) scope.get(Reflection.getOrCreateKotlinClass(FolderRepository.class), null, null));
        }
    }
}

/*
 * Creates document-related services for a Koin scope, choosing by an id fixed in the constructor:
 * a temp-file manager over a Context, a page text extraction use case, or a check-in state
 * factory. The extraction case pulls five dependencies from the scope and the check-in case two. A
 * missing registration for any one of them makes only that case fail, while the other cases still
 * work.
 */
package app.di3;

import app.checkin2.CheckInStateHolder;
import app.settings2.SettingsStore;
import app.di.ScanSettingsStore;
import app.document.actions.UriProcessor;
import app.document.usecase.ExtractTextDocumentPageUseCase;
import app.files.TempFileManager;
import app.image.ImageStore;
import checkin.CheckInStateFactory;
import localization2.LocaleManager;

import android.content.Context;

import com.dranovel.docscanner.domain.document.DocumentRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DocumentDefinitions2 implements Function2 {
    /**
     * Selects the case. Values other than 0 and 1, for example 7, build the CheckInStateFactory.
     */
    public final int classId;

    public DocumentDefinitions2(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeObject, Object parametersObject) {
        int i = this.classId;
        Scope scope = (Scope) scopeObject;
        ParametersHolder parametersHolder = (ParametersHolder) parametersObject;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new TempFileManager((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                // Argument order follows the ExtractTextDocumentPageUseCase constructor:
                // repository, URI processor, locale manager, scan settings, image store. Java
                // evaluates these resolutions left to right, so the first missing dependency stops
                // the rest from being fetched.
                return new ExtractTextDocumentPageUseCase((DocumentRepository) scope.get(Reflection.getOrCreateKotlinClass(DocumentRepository.class), null, null), (UriProcessor) scope.get(Reflection.getOrCreateKotlinClass(UriProcessor.class), null, null), (LocaleManager) scope.get(Reflection.getOrCreateKotlinClass(LocaleManager.class), null, null), (ScanSettingsStore) scope.get(Reflection.getOrCreateKotlinClass(ScanSettingsStore.class), null, null), (ImageStore) scope.get(Reflection.getOrCreateKotlinClass(ImageStore.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new CheckInStateFactory((CheckInStateHolder) scope.get(Reflection.getOrCreateKotlinClass(CheckInStateHolder.class), null, null), (SettingsStore) scope.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null));
        }
    }
}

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

/**
 * Three Koin definitions. 0 is a single TempFileManager, 1 is a single
 * ExtractTextDocumentPageUseCase, and any other id is a factory CheckInStateFactory.
 */
public final class DocumentDefinitions2 implements Function2 {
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
                return new TempFileManager((Context) scope.a(null, Reflection.getOrCreateKotlinClass(Context.class), null));
            case 1:
                // As a single, this use case keeps the DocumentRepository, UriProcessor,
                // LocaleManager, ScanSettingsStore and ImageStore it was first built with for the
                // scope's lifetime.
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new ExtractTextDocumentPageUseCase((DocumentRepository) scope.a(null, Reflection.getOrCreateKotlinClass(DocumentRepository.class), null), (UriProcessor) scope.a(null, Reflection.getOrCreateKotlinClass(UriProcessor.class), null), (LocaleManager) scope.a(null, Reflection.getOrCreateKotlinClass(LocaleManager.class), null), (ScanSettingsStore) scope.a(null, Reflection.getOrCreateKotlinClass(ScanSettingsStore.class), null), (ImageStore) scope.a(null, Reflection.getOrCreateKotlinClass(ImageStore.class), null));
            default:
                // Factory: each request gets a new CheckInStateFactory over CheckInStateHolder and
                // SettingsStore.
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                return new CheckInStateFactory((CheckInStateHolder) scope.a(null, Reflection.getOrCreateKotlinClass(CheckInStateHolder.class), null), (SettingsStore) scope.a(null, Reflection.getOrCreateKotlinClass(SettingsStore.class), null));
        }
    }
}

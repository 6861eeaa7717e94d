/*
 * Builds one of three objects for a Koin container, chosen by the selector: an image use case for
 * workbench items, app preferences, or a sort order use case. Each branch checks its inputs for
 * null and resolves dependencies from the scope by class, in argument order.
 */
package app.di3;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Context;

import app.document.ui.ImageProcessor;
import app.document.ui.SortOrderStore;
import app.document.usecase.SortOrderUseCase;
import app.image.UriLoader;
import app.prefs.AppPreferences;
import app.workbench.WorkbenchImageCache;
import app.workbench2.WorkbenchItemImageUseCase;
import imagefilter.ImageFilter;

public final class OcrDefinitions implements Function2<Scope, ParametersHolder, Object> {
    // Selects which definition this instance creates.
    public final int switching_field;

    public OcrDefinitions(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // Selectors 0 and 1 match cases; every other value, such as 2, yields a SortOrderUseCase.
        switch (this.switching_field) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Five lookups run in order: Context, UriLoader, ImageProcessor, ImageFilter,
                // WorkbenchImageCache. If the UriLoader lookup fails, for example, the three later
                // ones are never requested.
                return new WorkbenchItemImageUseCase((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (UriLoader) scope.get(Reflection.getOrCreateKotlinClass(UriLoader.class), null, null), (ImageProcessor) scope.get(Reflection.getOrCreateKotlinClass(ImageProcessor.class), null, null), (ImageFilter) scope.get(Reflection.getOrCreateKotlinClass(ImageFilter.class), null, null), (WorkbenchImageCache) scope.get(Reflection.getOrCreateKotlinClass(WorkbenchImageCache.class), null, null));
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Single-labelled, like case 0; only the Context is needed.
                return new AppPreferences((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "it");
                // Labelled factory; its one input is the SortOrderStore from the scope.
                return new SortOrderUseCase((SortOrderStore) scope.get(Reflection.getOrCreateKotlinClass(SortOrderStore.class), null, null));
        }
    }
}

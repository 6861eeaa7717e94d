package app.di3;

import android.content.Context;

import app.document.ui.ImageProcessor;
import app.document.ui.SortOrderStore;
import app.document.usecase.SortOrderUseCase;
import app.image.UriLoader;
import app.prefs.AppPreferences;
import app.workbench.WorkbenchImageCache;
import app.workbench2.WorkbenchItemImageUseCase;
import imagefilter.ImageFilter;

/**
 * The selector picks what is built: 0 gives WorkbenchItemImageUseCase and 1 gives AppPreferences.
 * Any other value builds a SortOrderUseCase.
 */
public final class OcrDefinitions implements Jb.p_2 {
    // Selects which definition this instance creates.
    public final int switching_field;

    public OcrDefinitions(int i) {
        this.switching_field = i;
    }

    @Override // Jb.p_2
    public final Object invoke(Object obj, Object obj2) {
        Wc.f_2 scope = (Wc.f_2) obj;
        Tc.a_2 parameters = (Tc.a_2) obj2;
        switch (this.switching_field) {
            case 0:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                // Five lookups run left to right: Context, UriLoader, ImageProcessor, ImageFilter,
                // WorkbenchImageCache. All must resolve and match their casts.
                return new WorkbenchItemImageUseCase((Context) scope.a(null, Kb.C_2.a(Context.class), null), (UriLoader) scope.a(null, Kb.C_2.a(UriLoader.class), null), (ImageProcessor) scope.a(null, Kb.C_2.a(ImageProcessor.class), null), (ImageFilter) scope.a(null, Kb.C_2.a(ImageFilter.class), null), (WorkbenchImageCache) scope.a(null, Kb.C_2.a(WorkbenchImageCache.class), null));
            case 1:
                Kb.m_2.e(scope, "$this$single");
                Kb.m_2.e(parameters, "it");
                return new AppPreferences((Context) scope.a(null, Kb.C_2.a(Context.class), null));
            default:
                Kb.m_2.e(scope, "$this$factory");
                Kb.m_2.e(parameters, "it");
                return new SortOrderUseCase((SortOrderStore) scope.a(null, Kb.C_2.a(SortOrderStore.class), null));
        }
    }
}

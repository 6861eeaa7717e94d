/*
 * Implements a two-argument function whose role depends on kind. Kind 0 sorts a document list for
 * a sort order using a locale-aware collator; the other kinds are factory functions that look up
 * dependencies by class through the given scope and build a workbench clear use case, a context
 * utility, or an ad visibility use case. The parameter argument is checked for null in the factory
 * kinds but never read.
 */
package app.folder.callbacks;

import android.content.Context;

import advertising.AdvertisingManager;
import app.ads.AdVisibilityUseCase;
import ui.clock.ContextUtils;
import app.context.ContextUtilsInitializer;
import app.purchasing.IsPremiumAccessGrantedUseCase;
import app.workbench.WorkbenchImageCache;
import app.workbench.WorkbenchImageStore;
import app.workbench2.ClearWorkbenchUseCase;
import com.dranovel.docscanner.domain.document.DocumentSortKt;
import com.dranovel.docscanner.domain.document.SortOrder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import tasks.TaskRunner;

import java.text.Collator;
import java.util.List;

public final class SortAndFactoryFunction implements Function2 {

  public final int kind;

  public SortAndFactoryFunction(int i) {
    this.kind = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    List list;
    switch (this.kind) {
      case 0:
        List list2 = (List) obj;
        SortOrder sortOrder = (SortOrder) obj2;
        // A null sort order throws here even when the list is null.
        Intrinsics.checkNotNullParameter(sortOrder, "so");
        // A null list yields null rather than an empty list, so callers see missing input
        // differently from an empty one.
        if (list2 != null) {
          // A fresh collator for the default locale is obtained on each call, so sorting follows
          // the locale current at that time.
          Collator instance = Collator.getInstance();
          Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
          list = DocumentSortKt.sortDocuments(sortOrder, list2, instance);
        } else {
          list = null;
        }
        return list;
      case 1:
        Wc.f_2 scope = (Wc.f_2) obj;
        Tc.a_2 it = (Tc.a_2) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call builds a new use case from the image cache and image store resolved from the
        // scope.
        return new ClearWorkbenchUseCase((WorkbenchImageCache) scope.a(null, Reflection.getOrCreateKotlinClass(WorkbenchImageCache.class), null), (WorkbenchImageStore) scope.a(null, Reflection.getOrCreateKotlinClass(WorkbenchImageStore.class), null));
      case 2:
        Wc.f_2 singleScope = (Wc.f_2) obj;
        Tc.a_2 params = (Tc.a_2) obj2;
        Intrinsics.checkNotNullParameter(singleScope, "$this$single");
        Intrinsics.checkNotNullParameter(params, "it");
        Context context = (Context) singleScope.a(null, Reflection.getOrCreateKotlinClass(Context.class), null);
        // The resolved context is null-checked before being handed off for initialization.
        Intrinsics.checkNotNullParameter(context, "context");
        ContextUtils contextUtils = new ContextUtils();
        // The instance returned is the one constructed here; its initialization with the context
        // is passed to TaskRunner.start rather than done inline.
        TaskRunner.start(new ContextUtilsInitializer(context, 0));
        return contextUtils;
      default:
        Wc.f_2 factoryScope = (Wc.f_2) obj;
        Tc.a_2 factoryParams = (Tc.a_2) obj2;
        Intrinsics.checkNotNullParameter(factoryScope, "$this$factory");
        Intrinsics.checkNotNullParameter(factoryParams, "it");
        // Each call builds a new use case from the advertising manager and premium access check
        // resolved from the scope.
        return new AdVisibilityUseCase((AdvertisingManager) factoryScope.a(null, Reflection.getOrCreateKotlinClass(AdvertisingManager.class), null), (IsPremiumAccessGrantedUseCase) factoryScope.a(null, Reflection.getOrCreateKotlinClass(IsPremiumAccessGrantedUseCase.class), null));
    }
  }
}

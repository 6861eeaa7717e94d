/*
 * Supplies a workbench image cache or a gift redemption use case to a Koin scope, chosen by the id
 * passed to the constructor. The redemption case combines the Android Application with a gift code
 * repository and GrantAlraLiaUseCase, both resolved from the scope. It therefore needs Koin to
 * have been given an Android context.
 */
package app.di3;

import org.koin.android.ext.koin.ModuleExtKt;

import app.workbench.WorkbenchImageCache;

import docscanner.share.TempFileStore;

import giftcode.GiftCodeRepository;

import giftredeem.RedeemGiftUseCase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


import app.alralia.GrantAlraLiaUseCase;

public final class ScanDefinitions2 implements Function2 {
    /**
     * 0 selects the image cache; every other value selects RedeemGiftUseCase.
     */
    public final int classId;

    public ScanDefinitions2(int i) {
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
                return new WorkbenchImageCache((TempFileStore) scope.get(Reflection.getOrCreateKotlinClass(TempFileStore.class), null, null));
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "it");
                // Arguments resolve left to right, so the Application lookup runs before the
                // repository and the grant use case are fetched.
                return new RedeemGiftUseCase(ModuleExtKt.androidApplication(scope), (GiftCodeRepository) scope.get(Reflection.getOrCreateKotlinClass(GiftCodeRepository.class), null, null), (GrantAlraLiaUseCase) scope.get(Reflection.getOrCreateKotlinClass(GrantAlraLiaUseCase.class), null, null));
        }
    }
}

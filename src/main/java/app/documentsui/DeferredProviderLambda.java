/*
 * Zero-argument callback that switches on caseIndex over an untyped target. Index 0 runs a
 * DocumentsStateLambda against the documents view model through PointMath.withState, 1 builds a
 * ContextProvider from a Context, and 2 reads the "app_lang" string preference with "system" as
 * its default. Any other index wraps a CameraViewModel's workbenchChannel in a new Xb.c_2.
 */
package app.documentsui;

import android.content.Context;

import com.dranovel.docscanner.ui.camera.CameraViewModel;
import com.dranovel.docscanner.ui.documents.DocumentsFragment;

import shared.PointMath;
import state.ContextProvider;
import app.di.ScanSettingsStore;

import Jb.Function0;
import Kb.Intrinsics;
import Qb.KProperty;
import vb.Unit;

public final class DeferredProviderLambda implements Function0 {

    public final int caseIndex;

    public final Object target;

    public DeferredProviderLambda(Object obj, int n) {
        this.caseIndex = n;
        this.target = obj;
    }

    public final Object invoke() {
        Unit result = null;
        final Object target2 = this.target;
        switch (caseIndex) {
            case 0:
                KProperty[] properties = DocumentsFragment.delegatedProperties;
                DocumentsFragment documentsFragment = (DocumentsFragment) target2;
                DocumentsViewModel viewModel = documentsFragment.getViewModel6();
                // Fails with a null-parameter error, before the state callback is built, if the
                // fragment returns no view model.
                Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                PointMath.withState(viewModel, new DocumentsStateLambda(documentsFragment, 0));
                result = Unit.INSTANCE;
                return result;
            case 1:
                return ContextProvider.from((Context) target2);
            case 2:
                return ((ScanSettingsStore) target2).stringPref("app_lang", "system");
            // Every index above 2 lands here, so the target must then be a CameraViewModel.
            default:
                return new Xb.c_2<>(((CameraViewModel) target2).workbenchChannel);
        }
    }
}

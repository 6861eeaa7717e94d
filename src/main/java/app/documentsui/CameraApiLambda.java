/*
 * Zero-argument callback whose behaviour is fixed by caseIndex at construction. Index 0 treats
 * target as a DocumentsFragment, hands its view model a fresh DocumentsStateReducer and returns
 * Unit. Any other index treats target as a ScanSettingsStore and returns its "camera_api" enum
 * preference, with CameraApi.Camera1 as the default.
 */
package app.documentsui;

import app.di.ScanSettingsStore;
import app.ui.handlers.ListStateReducer;
import app.ui.handlers.ModuleStateReducer;
import scanner.CameraApi;

import com.dranovel.docscanner.ui.documents.DocumentsFragment;

import Jb.Function0;
import Qb.KProperty;
import vb.Unit;

public final class CameraApiLambda implements Function0 {

    public final int caseIndex;

    public final Object target;

    public CameraApiLambda(Object obj, int n) {
        this.caseIndex = n;
        this.target = obj;
    }

    public final Object invoke() {
        Object result = null;
        final Object target2 = this.target;
        // The target must match the cast in the chosen branch, or invoke throws
        // ClassCastException. For example, new CameraApiLambda(store, 1) reaches the default
        // branch and needs a ScanSettingsStore.
        switch (caseIndex) {
            case 0:
                KProperty[] properties = DocumentsFragment.delegatedProperties;
                DocumentsFragment documentsFragment = (DocumentsFragment) target2;
                DocumentsViewModel viewModel = documentsFragment.getViewModel6();
                viewModel.f(new DocumentsStateReducer(null, 0));
                result = Unit.INSTANCE;
                break;
            default:
                result = ((ScanSettingsStore) target2).enumPref("camera_api", CameraApi.Camera1, new ListStateReducer(1), new ModuleStateReducer(2));
        }
        return result;
    }
}

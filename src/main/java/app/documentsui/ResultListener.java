/*
 * Result callback for the documents fragment. When the received bundle's "success" flag is true,
 * it hands a StateResetReducer to the fragment's view model. A missing flag reads as false, and
 * the string argument is ignored.
 */
package app.documentsui;

import android.os.Bundle;

import androidx.fragment.app.J_2;

import com.dranovel.docscanner.ui.documents.DocumentsFragment;

import Qb.KProperty;

public final class ResultListener implements J_2 {
    public final DocumentsFragment fragment;

    public ResultListener(DocumentsFragment documentsFragment) {
        this.fragment = documentsFragment;
    }

    public final void c(Bundle bundle, String str) {
        KProperty[] properties = DocumentsFragment.delegatedProperties;
        if (bundle.getBoolean("success")) {
            fragment.getViewModel6().f(new StateResetReducer(0));
        }
    }
}

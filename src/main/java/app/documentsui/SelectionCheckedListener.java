/*
 * Checked-change handler for a compound button in the documents fragment. A press that checks it
 * hands SelectAllReducer(1) to the view model, and a press that clears it hands StateUpdater(2).
 */
package app.documentsui;

import android.widget.CompoundButton;

import app.ui.handlers.StateUpdater;
import reducers.SelectAllReducer;

import com.dranovel.docscanner.ui.documents.DocumentsFragment;

import Qb.KProperty;

public final class SelectionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DocumentsFragment fragment;

    public SelectionCheckedListener(DocumentsFragment documentsFragment) {
        this.fragment = documentsFragment;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        KProperty[] properties = DocumentsFragment.delegatedProperties;
        // Only react to changes made by the user, not programmatic ones
        if (compoundButton.isPressed()) {
            // z is the new checked state, so the reducer follows where the button ends up, not
            // where it started.
            if (z) {
                fragment.getViewModel6().f(new SelectAllReducer(1));
            } else {
                fragment.getViewModel6().f(new StateUpdater(2));
            }
        }
    }
}

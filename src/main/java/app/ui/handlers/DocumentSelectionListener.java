/*
 * Turns a user toggle of the document screen's checkbox into a select-all or deselect-all update
 * on the fragment's view model.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.dranovel.docscanner.ui.document.DocumentFragment;

public final class DocumentSelectionListener implements CompoundButton.OnCheckedChangeListener {
    public final DocumentFragment fragment;

    public DocumentSelectionListener(DocumentFragment documentFragment) {
        this.fragment = documentFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only user taps change the selection, not programmatic updates.
        if (compoundButton.isPressed()) {
            DocumentFragment fragment = this.fragment;
            // A checked box sends SelectAllReducer(0) to the view model; an unchecked box sends
            // DeselectAllReducer(0).
            if (isChecked) {
                fragment.getViewModel().f(new SelectAllReducer(0));
            } else {
                fragment.getViewModel().f(new DeselectAllReducer(0));
            }
        }
    }
}

/*
 * Confirms a delete from a dialog on the document screen. The click first passes a StateExtractor
 * of kind 0 to the document view model's f. It then hands the stored ids, wrapped in a
 * SortedListReducer together with the main view model, to that view model's g.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.main.MainViewModel;

import app.documentsui.SortedListReducer;

import java.util.List;

import kotlin.reflect.KProperty;

public final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    public final DocumentFragment fragment;
    /**
     * Ids given at construction, passed on as they are when the button is clicked.
     */
    public final List ids;

    public DeleteConfirmClickListener(DocumentFragment documentFragment, List list) {
        this.fragment = documentFragment;
        this.ids = list;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        KProperty<Object>[] documentProperties = DocumentFragment.delegateProperties;
        DocumentFragment documentFragment = this.fragment;
        documentFragment.getViewModel().f(new StateExtractor(0));
        J2.P_2 mainViewModel = (MainViewModel) documentFragment.mainViewModelLazy.getValue();
        List ids = this.ids;
        mainViewModel.getClass();
        mainViewModel.g(new SortedListReducer(1, mainViewModel, ids));
    }
}

/*
 * Handles the confirming button of a document edit menu dialog. It takes the page id from the
 * fragment's arguments, wraps it in a one-element list and runs a SortedListReducer over the main
 * view model's state via withState. The button index is ignored, so any button wired to this
 * listener does the same thing.
 */
package app.ui.binding;

import android.content.DialogInterface;

import app.documentsui.SortedListReducer;

import com.dranovel.docscanner.ui.documentedit.DocumentEditMenuDialogFragment;
import com.dranovel.docscanner.ui.main.MainViewModel;

import java.util.List;

import lists.ListUtils;
import mavericks.MavericksViewModel;
import reflect.KProperty;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final DocumentEditMenuDialogFragment fragment;

    public ConfirmClickListener(DocumentEditMenuDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DocumentEditMenuDialogFragment documentEditMenuDialogFragment = this.fragment;
        MavericksViewModel viewModel = (MainViewModel) documentEditMenuDialogFragment.mainViewModel.getValue();
        KProperty<Object> argumentsProperty = DocumentEditMenuDialogFragment.$$delegatedProperties[2];
        // Arguments are read through the delegate at property index 2; the single page id becomes
        // a one-element list.
        List pageIds = ListUtils.of(((DocumentEditMenuDialogFragment.Arguments) documentEditMenuDialogFragment.getArguments$delegate.getValue(documentEditMenuDialogFragment, argumentsProperty)).pageId);
        viewModel.getClass();
        viewModel.withState(new SortedListReducer(1, viewModel, pageIds));
    }
}

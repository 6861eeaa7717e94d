/*
 * Reacts to a document state by starting an image scan of the given items, unless a scan is
 * already running or there is nothing to scan. When it starts a scan, it first updates the view
 * model's state through a reducer and then launches the scan as a coroutine in the view model's
 * scope.
 */
package app.ui.handlers;

import com.dranovel.docscanner.ui.document.DocumentViewModel;
import com.dranovel.docscanner.ui.document.ScanImagesContinuation;

import core.Unit;
import coroutines.CoroutineBuilders;
import functions.Function1;
import runtime.Intrinsics;

import java.util.List;

public final class DocumentStateHandler implements Function1 {
    public final List items;
    public final DocumentViewModel viewModel;

    public DocumentStateHandler(List list, DocumentViewModel documentViewModel) {
        this.items = list;
        this.viewModel = documentViewModel;
    }

    @Override
    public final Object invoke(Object p) {
        DocumentState documentState = (DocumentState) p;
        DocumentViewModel.DocumentViewModelFactory documentViewModelFactory = DocumentViewModel.factory;
        // A null state throws here, before any work is done.
        Intrinsics.checkNotNullParameter(documentState, "state");
        // A scan in progress or an empty items list means no state change and no launch. The
        // result is Unit in every case.
        if (!documentState.isScanningImages) {
            List list = this.items;
            if (!list.isEmpty()) {
                DocumentStateReducer reducer = new DocumentStateReducer(0);
                DocumentViewModel documentViewModel = this.viewModel;
                // The state is updated before the scan coroutine is launched.
                documentViewModel.setState(reducer);
                ScanImagesContinuation scanImagesContinuation = new ScanImagesContinuation(documentViewModel, list, null);
                CoroutineBuilders.launch(documentViewModel.viewModelScope, null, null, scanImagesContinuation, 3);
            }
        }
        return Unit.INSTANCE;
    }
}

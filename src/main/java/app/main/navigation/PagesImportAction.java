/*
 * Guards saving the captured pages into the folder given by folderId. With no pages, or while a
 * share or save is already running, it does nothing. Otherwise it applies a reducer to the share
 * view-model's state and passes a SaveDocumentLambda, carrying the folder id, the pages and the
 * clear-first flag, to a helper on the view-model scope.
 */
package app.main.navigation;

import com.dranovel.docscanner.ui.main.SaveDocumentLambda;
import com.dranovel.docscanner.ui.main.ShareViewModel;
import app.documentsui.ReducerLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PagesImportAction implements Function1 {
    public final List $pages;
    public final ShareViewModel $viewModel;
    public final boolean $clearFirst;
    public final long $folderId;

    public PagesImportAction(List pages, ShareViewModel viewModel, boolean clearFirst, long folderId) {
        this.$pages = pages;
        this.$viewModel = viewModel;
        this.$clearFirst = clearFirst;
        this.$folderId = folderId;
    }

    @Override
    public final Object invoke(Object obj) {
        ShareState it = (ShareState) obj;
        ShareViewModel.Factory factory = ShareViewModel.Companion;
        Intrinsics.checkNotNullParameter(it, "state");
        // Both conditions must hold, so an empty page list is never handed on.
        if (!this.$pages.isEmpty() && !it.isSharingOrSaving()) {
            this.$viewModel.setState(new ReducerLambda(6));
            ShareViewModel shareViewModel = this.$viewModel;
            Ub.e_2.c(shareViewModel.viewModelScope, null, null, new SaveDocumentLambda(this.$folderId, shareViewModel, this.$pages, null, this.$clearFirst), 3);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Guards sharing the captured pages for the folder given by folderId. An empty page list, or a
 * share or save already in progress, leaves everything unchanged. Otherwise a state mapper is
 * applied to the share view-model first, and then a ShareDocumentSuspend carrying the folder id,
 * the pages and the clear-first flag goes to a helper with the view-model scope.
 */
package app.main.navigation;

import com.dranovel.docscanner.ui.main.ShareDocumentSuspend;
import com.dranovel.docscanner.ui.main.ShareViewModel;
import app.ui.state.StateMapperFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PagesImportWithSizeAction implements Function1 {
    public final List $pages;
    public final ShareViewModel $viewModel;
    public final boolean $clearFirst;
    public final long $folderId;

    public PagesImportWithSizeAction(List pages, ShareViewModel viewModel, boolean clearFirst, long folderId) {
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
        // Both checks must pass. For example, two pages while nothing is sharing or saving
        // proceed, but zero pages stop here.
        if (!this.$pages.isEmpty() && !it.isSharingOrSaving()) {
            this.$viewModel.setState(new StateMapperFunction(3));
            ShareViewModel shareViewModel = this.$viewModel;
            Ub.e_2.c(shareViewModel.viewModelScope, null, null, new ShareDocumentSuspend(this.$folderId, shareViewModel, this.$pages, null, this.$clearFirst), 3);
        }
        return Unit.INSTANCE;
    }
}

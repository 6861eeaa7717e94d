/*
 * Guards sharing the captured pages without a folder id. Nothing happens when the list is empty or
 * a share or save is already running. Otherwise the share view-model's state is updated through a
 * property selector, and a ShareDocumentsSuspend with the pages and the clear-first flag is passed
 * to a helper on the view-model scope.
 */
package app.main.navigation;

import com.dranovel.docscanner.ui.main.ShareDocumentsSuspend;
import com.dranovel.docscanner.ui.main.ShareViewModel;
import app.ui.handlers.FragmentPropertySelector;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PagesPreviewAction implements Function1 {
    public final List $pages;
    public final ShareViewModel $viewModel;
    public final boolean $clearFirst;

    public PagesPreviewAction(List pages, ShareViewModel viewModel, boolean clearFirst) {
        this.$pages = pages;
        this.$viewModel = viewModel;
        this.$clearFirst = clearFirst;
    }

    @Override
    public final Object invoke(Object obj) {
        ShareState it = (ShareState) obj;
        ShareViewModel.Factory factory = ShareViewModel.Companion;
        Intrinsics.checkNotNullParameter(it, "state");
        // The state is checked before it is changed, so an ongoing operation blocks a second one
        // from starting here.
        if (!this.$pages.isEmpty() && !it.isSharingOrSaving()) {
            this.$viewModel.setState(new FragmentPropertySelector(4));
            ShareViewModel shareViewModel = this.$viewModel;
            Ub.e_2.c(shareViewModel.viewModelScope, null, null, new ShareDocumentsSuspend(shareViewModel, this.$pages, this.$clearFirst, null), 3);
        }
        return Unit.INSTANCE;
    }
}

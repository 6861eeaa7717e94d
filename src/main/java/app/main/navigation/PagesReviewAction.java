/*
 * Guards saving the captured pages without a folder id. An empty list, or a share or save already
 * in progress, makes it return without effect. Otherwise it updates the share view-model's state
 * with a UI action and passes a SaveDocumentsLambda, holding the pages and the clear-first flag,
 * to a helper along with the view-model scope.
 */
package app.main.navigation;

import com.dranovel.docscanner.ui.main.SaveDocumentsLambda;
import com.dranovel.docscanner.ui.main.ShareViewModel;
import app.imagepicker.state.UiActionLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PagesReviewAction implements Function1 {
    public final List $pages;
    public final ShareViewModel $viewModel;
    public final boolean $clearFirst;

    public PagesReviewAction(List pages, ShareViewModel viewModel, boolean clearFirst) {
        this.$pages = pages;
        this.$viewModel = viewModel;
        this.$clearFirst = clearFirst;
    }

    @Override
    public final Object invoke(Object obj) {
        ShareState it = (ShareState) obj;
        ShareViewModel.Factory factory = ShareViewModel.Companion;
        Intrinsics.checkNotNullParameter(it, "state");
        if (!this.$pages.isEmpty() && !it.isSharingOrSaving()) {
            // The state update precedes handing off the save.
            this.$viewModel.setState(new UiActionLambda(2));
            ShareViewModel shareViewModel = this.$viewModel;
            Ub.e_2.c(shareViewModel.viewModelScope, null, null, new SaveDocumentsLambda(shareViewModel, this.$pages, this.$clearFirst, null), 3);
        }
        return Unit.INSTANCE;
    }
}

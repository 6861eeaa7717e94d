/*
 * State callback that starts deleting the captured pages. While the state is loading it does
 * nothing. Otherwise it applies a state reducer to the main view-model, then passes a
 * DeleteEntitiesSuspendLambda for the pages, along with the view-model scope, to a helper.
 */
package app.main.navigation;

import app.ui.handlers.StateExtractor;
import com.dranovel.docscanner.ui.main.DeleteEntitiesSuspendLambda;
import com.dranovel.docscanner.ui.main.MainViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FolderStateUpdate implements Function1 {
    public final MainViewModel $viewModel;
    public final List $pages;

    public FolderStateUpdate(MainViewModel viewModel, List list) {
        this.$viewModel = viewModel;
        this.$pages = list;
    }

    @Override
    public final Object invoke(Object obj) {
        ImageSelectionState it = (ImageSelectionState) obj;
        MainViewModel.Companion companion = MainViewModel.Companion;
        Intrinsics.checkNotNullParameter(it, "state");
        // A loading state returns at once, so no state is set and no work is started.
        if (it.isLoading) {
            return Unit.INSTANCE;
        }
        // The state change comes before the deletion is handed off.
        this.$viewModel.setState(new StateExtractor(4));
        MainViewModel viewModel = this.$viewModel;
        Ub.e_2.c(viewModel.viewModelScope, null, null, new DeleteEntitiesSuspendLambda(viewModel, this.$pages, null), 3);
        return Unit.INSTANCE;
    }
}

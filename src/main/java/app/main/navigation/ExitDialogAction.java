/*
 * Closes the exit dialog if it is still open and returns navigation to the tab host. It then hands
 * the captured entries to the tab-host view-model inside a withState callback, so the entries are
 * processed against that view-model's current state.
 */
package app.main.navigation;

import androidx.navigation.NavController;

import com.dranovel.docscanner.R;
import com.dranovel.docscanner.ui.main.MainActivity;
import app.exitdialog.ExitDialogFeature;
import app.exitdialog.NativeAdPresenter;
import app.ui.handlers.DocumentEventLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

public final class ExitDialogAction implements Function0 {
    public final MainActivity $activity;
    public final List $entries;

    public ExitDialogAction(MainActivity mainActivity, List list) {
        this.$activity = mainActivity;
        this.$entries = list;
    }

    @Override
    public final Object invoke() {
        Set<Integer> requestCodes = MainActivity.requestCodes;
        MainActivity activity = this.$activity;
        ExitDialogFeature exitDialogFeature = activity.exitDialogFeature;
        // An unset property fails fast with UninitializedPropertyAccessException, and the
        // following throw null is never reached.
        if (exitDialogFeature == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exitDialogFeature");
            throw null;
        }
        NativeAdPresenter presenter = exitDialogFeature.dialogPresenter;
        // A presenter that is already dismissing is skipped so its dialog is not dismissed twice.
        // A missing presenter or dialog means there is nothing to close.
        if (presenter != null && !presenter.isDismissing) {
            i.u_2 dialog = presenter.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        NavController navController = activity.navController;
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }

        // Passing false keeps tab_host_fragment on the back stack and removes only the
        // destinations above it.
        navController.popBackStack(R.id.tab_host_fragment, false);
        MainActivityViewModel viewModel = (MainActivityViewModel) activity.tabHostViewModel$delegate.getValue();
        List entries = this.$entries;
        viewModel.getClass();
        viewModel.withState(new DocumentEventLambda(3, entries, viewModel));
        return Unit.INSTANCE;
    }
}

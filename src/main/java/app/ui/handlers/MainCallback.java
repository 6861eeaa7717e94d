package app.ui.handlers;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import com.dranovel.docscanner.R;
import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.main.MainActivity;

import core.Unit;
import dialogs.AlertDialogHandle;
import app.exitdialog.ExitDialogFeature;
import app.exitdialog.NativeAdPresenter;
import app.features.PurchasingLauncherKt;
import flows.ChannelReceiveFlow;
import functions.NullaryFunction;
import main.MainViewModel;
import redeemcode.RedeemCodeViewModel;
import reflection.KProperty;
import runtime.Intrinsics;
import app.workbench2.WorkbenchItemImageUseCase;

import java.util.Set;

/**
 * A single no-argument callback whose kind number picks one of five actions on target, and target
 * must have the matching type. Kind 2 writes a permissions-denied action to the main view model's
 * events channel. Kind 3 exposes that same channel as a flow. So events sent by kind 2 reach
 * whoever collects the flow from kind 3.
 */
public final class MainCallback implements NullaryFunction {
    public final Object target;
    public final int kind;

    public MainCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                KProperty<Object>[] documentProperties = DocumentFragment.delegatedProperties;
                DocumentFragment documentFragment = (DocumentFragment) this.target;
                FragmentActivity activity = documentFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                // Opens the purchasing flow from the document screen's ad, with "document_ad" as
                // the source string.
                PurchasingLauncherKt.launchPurchasing$default(activity, "document_ad", false, 28);
                return Unit.INSTANCE;
            case 1:
                WorkbenchItemImageUseCase workbenchItemImageUseCase = (WorkbenchItemImageUseCase) this.target;
                // Returns the content resolver of the use case's context, not a Unit.
                return workbenchItemImageUseCase.context.getContentResolver();
            case 2:
                MainActivity mainActivity = (MainActivity) this.target;
                Set<Integer> destinations = MainActivity.destinationIds;
                ExitDialogFeature exitDialogFeature = mainActivity.exitDialogFeature;
                if (exitDialogFeature == null) {
                    // exitDialogFeature must have been set before this kind runs. The helper
                    // throws, so the statement after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("exitDialogFeature");
                    throw null;
                }
                NativeAdPresenter nativeAdPresenter = exitDialogFeature.dialog;
                // The exit dialog is dismissed only while its fade has not finished and its alert
                // dialog exists. Otherwise it is left alone.
                if (nativeAdPresenter != null && !nativeAdPresenter.fadeDone) {
                    AlertDialogHandle alertDialogHandle = nativeAdPresenter.dialog;
                    if (alertDialogHandle != null) {
                        alertDialogHandle.dismiss();
                    }
                }
                NavController navController = mainActivity.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                // Pops back to the workbench destination and keeps it (inclusive is false). The
                // permissions-denied action is then sent to the main view model.
                navController.popBackStack(R.id.workbenchFragment, false);
                ((MainViewModel) mainActivity.mainViewModelDelegate.getValue()).events.trySend(MainViewModel.WorkbenchAction.OnPermissionsDenied.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                MainViewModel mainViewModel = (MainViewModel) this.target;
                // The flow reads from the events channel that the kind-2 branch writes to.
                return new ChannelReceiveFlow<>(mainViewModel.events);
            default:
                RedeemCodeViewModel redeemCodeViewModel = (RedeemCodeViewModel) this.target;
                return new ChannelReceiveFlow<>(redeemCodeViewModel.effectChannel);
        }
    }
}

/*
 * Bundles six deferred actions keyed by kind, each casting target to the type that kind needs.
 * They test a DocumentState for a positive count, refresh the exit dialog's ads, update a folder
 * view model, start a share from the share dialog, navigate up from the signature editor, and make
 * one more workbench call. invoke returns a Boolean, Unit or, for the last kind, whatever that
 * call yields.
 */
package app.ui.handlers;

import advertising.AdItem;
import app.di.ModuleStateDispatcher;
import app.di.TypeAndInsetsDispatcher;
import app.exitdialog.ExitDialogFeature;
import app.folder.callbacks.ListModelBuilder;
import app.main.navigation.PagesImportWithSizeAction;
import app.main.navigation.PagesPreviewAction;
import app.ui.FragmentExtensionsKt;
import app.ui.binding.ValueReducer;

import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.main.ShareViewModel;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment;
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class FragmentActions implements Function0 {
    public final int kind;
    public final Object target;

    public FragmentActions(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // True when documentValue, read as an int, is above zero; a value of 0 gives
                // false.
                return Boolean.valueOf(((Number) ((DocumentState) obj).documentValue.getValue()).intValue() > 0);
            case 1: {
                ExitDialogFeature exitDialogFeature = (ExitDialogFeature) obj;
                // Nothing happens while pendingFlag is set. Otherwise each retired ad is reset and
                // the list is emptied, so no ad is reset twice, and then a new ad refresh starts.
                if (!exitDialogFeature.pendingFlag) {
                    ArrayList arrayList = exitDialogFeature.retiredAds;
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((AdItem) it.next()).onReset();
                    }
                    arrayList.clear();
                    exitDialogFeature.startRefreshAd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                KProperty<Object>[] folderProperties = FolderFragment.delegateProperties;
                J2.P_2 viewModel = ((FolderFragment) obj).getViewModel();
                viewModel.getClass();
                // Passes a ValueReducer of kind 1 holding null to the folder view model's f.
                viewModel.f(new ValueReducer(null, 1));
                return Unit.INSTANCE;
            }
            case 3: {
                ShareDialogFragment.Factory factory = ShareDialogFragment.factory;
                ShareDialogFragment shareDialogFragment = (ShareDialogFragment) obj;
                ShareDialogFragment.Mode mode = shareDialogFragment.getArgs().mode;
                // This follows the same flow as the share branch of DialogActions, except that
                // both actions receive true for their boolean argument.
                if (mode instanceof ShareDialogFragment.Mode.Document) {
                    long documentId = ((ShareDialogFragment.Mode.Document) mode).documentId;
                    List list = (List) C6.b_2.s(shareDialogFragment.getViewModel(), new ModuleStateDispatcher(2));
                    ShareViewModel shareViewModel = shareDialogFragment.getShareViewModel();
                    shareViewModel.getClass();
                    Intrinsics.checkNotNullParameter(list, "pageIds");
                    shareViewModel.g(new PagesImportWithSizeAction(list, shareViewModel, true, documentId));
                } else if (mode instanceof ShareDialogFragment.Mode.Documents) {
                    List list = (List) C6.b_2.s(shareDialogFragment.getViewModel(), new TypeAndInsetsDispatcher(3));
                    ShareViewModel shareViewModel = shareDialogFragment.getShareViewModel();
                    shareViewModel.getClass();
                    Intrinsics.checkNotNullParameter(list, "documentIds");
                    shareViewModel.g(new PagesPreviewAction(list, shareViewModel, true));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // The dialog is dismissed only after a successful hand-off; an unknown mode throws
                // and skips the dismissal.
                shareDialogFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
            case 4: {
                KProperty<Object>[] signatureEditorProperties = SignatureEditorFragment.delegateProperties;
                FragmentExtensionsKt.navigateUpSafe((SignatureEditorFragment) obj);
                return Unit.INSTANCE;
            }
            default: {
                KProperty<Object>[] workbenchProperties = WorkbenchFragment.delegatedProperties;
                WorkbenchFragment workbenchFragment = (WorkbenchFragment) obj;
                // Returns the result of E0.D_2.e, given the workbench fragment, its view model and
                // a ListModelBuilder of kind 1 bound to that fragment.
                return E0.D_2.e(workbenchFragment, workbenchFragment.getViewModel(), new ListModelBuilder(workbenchFragment, 1));
            }
        }
    }
}

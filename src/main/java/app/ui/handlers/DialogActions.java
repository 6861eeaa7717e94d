/*
 * Holds four deferred actions picked by kind, each working on the target object. They count the
 * selected pages of a DocumentState, open the folder creation dialog from a folder screen, compute
 * a boolean from purchase state and the ads setting, and start a share from the share dialog.
 * invoke casts target to the type its kind needs, so kind and target must be paired at
 * construction.
 */
package app.ui.handlers;

import androidx.fragment.app.FragmentManager;

import com.dranovel.docscanner.domain.document.DocumentPage;
import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.foldercreatedialog.FolderCreateDialogFragment;
import com.dranovel.docscanner.ui.main.ShareViewModel;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;

import app.dialog.DialogShower;
import app.main.navigation.MainPurchasingState;
import app.main.navigation.PagesImportWithSizeAction;
import app.main.navigation.PagesPreviewAction;
import settings.AppConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class DialogActions implements Function0 {
    public final int kind;
    public final Object target;

    public DialogActions(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                // Number of selected pages
                DocumentState documentState = (DocumentState) obj;
                List<DocumentPage> pages = documentState.getPages();
                // Starts at 0, so a state without a page list reports no selection. For pages with
                // ids 1, 2 and 3 and selectedItemIds {2, 5}, only page 2 matches and the count is
                // 1; a selected id that is not a page is not counted.
                int i = 0;
                if (pages != null) {
                    Iterable iterable = (Iterable) pages;
                    ArrayList arrayList = new ArrayList();
                    for (Object item : iterable) {
                        if (documentState.selectedItemIds.contains(((DocumentPage) item).getId())) {
                            arrayList.add(item);
                        }
                    }
                    i = arrayList.size();
                }
                return Integer.valueOf(i);
            }
            case 1: {
                KProperty<Object>[] folderProperties = FolderFragment.delegateProperties;
                FolderFragment folderFragment = (FolderFragment) obj;
                // The parent folder id comes from the folder screen's arguments and may be null.
                // It is passed into the new dialog's arguments unchanged.
                Long l = ((FolderFragment.Arguments) folderFragment.argsDelegate.getValue(folderFragment, FolderFragment.delegateProperties[0])).parentFolderId;
                FolderCreateDialogFragment.companion.getClass();
                FolderCreateDialogFragment folderCreateDialogFragment = new FolderCreateDialogFragment();
                folderCreateDialogFragment.setArguments(A0.g_2.b(new FolderCreateDialogFragment.Arguments(l)));
                // The dialog is shown through the folder fragment's child fragment manager.
                FragmentManager childFragmentManager = folderFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                DialogShower.show(folderCreateDialogFragment, childFragmentManager);
                return Unit.INSTANCE;
            }
            case 2: {
                MainPurchasingState mainPurchasingState = (MainPurchasingState) obj;
                // The result is false whenever premium is purchased. Otherwise it is true when ads
                // are enabled in AppConfig or the check-in state has a result; for example, not
                // premium with ads off and a result present gives true.
                boolean result = !mainPurchasingState.isPremiumPurchased
                        && (((Boolean) AppConfig.adsEnabled.getValue()).booleanValue() || mainPurchasingState.checkInState.result != null);
                return Boolean.valueOf(result);
            }
            default: {
                ShareDialogFragment.Factory factory = ShareDialogFragment.factory;
                ShareDialogFragment shareDialogFragment = (ShareDialogFragment) obj;
                ShareDialogFragment.Mode mode = shareDialogFragment.getArgs().mode;
                // In single-document mode, the page ids are pulled from the dialog's view model
                // and sent along with the document id. This passes false where FragmentActions
                // kind 3 passes true to the same action.
                if (mode instanceof ShareDialogFragment.Mode.Document) {
                    long documentId = ((ShareDialogFragment.Mode.Document) mode).documentId;
                    List list = (List) C6.b_2.s(shareDialogFragment.getViewModel(), new StateExtractor(6));
                    ShareViewModel shareViewModel = shareDialogFragment.getShareViewModel();
                    shareViewModel.getClass();
                    Intrinsics.checkNotNullParameter(list, "pageIds");
                    shareViewModel.g(new PagesImportWithSizeAction(list, shareViewModel, false, documentId));
                } else if (mode instanceof ShareDialogFragment.Mode.Documents) {
                    // In multi-document mode, a list of document ids is pulled instead and sent as
                    // a PagesPreviewAction with false.
                    List list = (List) C6.b_2.s(shareDialogFragment.getViewModel(), new ViewStateReducer(5));
                    ShareViewModel shareViewModel = shareDialogFragment.getShareViewModel();
                    shareViewModel.getClass();
                    Intrinsics.checkNotNullParameter(list, "documentIds");
                    shareViewModel.g(new PagesPreviewAction(list, shareViewModel, false));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // The dialog is dismissed only after the action is handed over; an unknown mode
                // throws first and leaves it open. The state-loss variant still dismisses after
                // the host has saved its state.
                shareDialogFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
        }
    }
}

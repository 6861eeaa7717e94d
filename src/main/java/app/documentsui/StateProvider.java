/*
 * Serves six no-argument actions chosen by kind, each casting source to the type its branch
 * expects. They decide whether the folder and document lists are both empty, read folder view
 * state into a dialog handler, build the folder-menu controller, expose a view model's event
 * channel as a flow, decide whether a custom check-in ad may show, and start an export from the
 * share dialog before dismissing it.
 */
package app.documentsui;

import app.foldermenu.FolderMenuControllerBuilder;
import app.main.navigation.MainPurchasingState;
import app.main.navigation.PagesReviewAction;
import app.memo.BinaryMemoizer;
import app.ui.handlers.StateSelector;
import app.ui.handlers.StateUpdater;
import app.ui.listeners.DialogActionHandler;

import com.dranovel.docscanner.ui.folder.FolderFragment;
import com.dranovel.docscanner.ui.folder.FolderViewModel;
import com.dranovel.docscanner.ui.foldermenudialog.FolderMenuDialogFragment;
import com.dranovel.docscanner.ui.foldermenudialog.FolderMenuDialogViewModel;
import com.dranovel.docscanner.ui.folderselect.FolderSelectViewModel;
import com.dranovel.docscanner.ui.main.ShareViewModel;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;

import controllers.ControllerBuilders;

import flows.ChannelEventFlow;

import functions.NullaryFunction;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import results.NoResult;

import viewstate.StateReader;

public final class StateProvider implements NullaryFunction {
    public final int kind;
    public final Object source;

    public StateProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object result = null;
        Object target = this.source;
        switch (this.kind) {
            case 0:
                DocumentsState documentsState = (DocumentsState) target;
                // Sorted lists come from the state's sortedFolders and sortedDocuments helpers,
                // each called with the raw result and the current sort order.
                List sortedFolders = (List) ((BinaryMemoizer) documentsState.sortedFolders).call(documentsState.foldersResult.invoke(), documentsState.sortOrder);
                // A null list counts as not empty, so NoDocuments is chosen only when both lists
                // are non-null and empty; every other case falls through to Okay.
                if (sortedFolders != null ? sortedFolders.isEmpty() : false) {
                    // Evaluated only when there are no folders, so the document sort is skipped
                    // whenever folders exist.
                    List sortedDocuments = (List) ((BinaryMemoizer) documentsState.sortedDocuments).call(documentsState.documentsResult.invoke(), documentsState.sortOrder);
                    if (sortedDocuments != null ? sortedDocuments.isEmpty() : false) {
                        result = BackupDataUseCase.NoDocuments;
                    }
                }
                if (result == null) {
                    result = BackupDataUseCase.Okay;
                }
                return result;
            case 1:
                FolderFragment folderFragment = (FolderFragment) target;
                FolderViewModel viewModel = folderFragment.getViewModel();
                StateReader.read(viewModel, new DialogActionHandler(folderFragment, 1));
                return NoResult.INSTANCE;
            case 2:
                FolderMenuDialogFragment folderMenuDialogFragment = (FolderMenuDialogFragment) target;
                return ControllerBuilders.create(folderMenuDialogFragment, (FolderMenuDialogViewModel) folderMenuDialogFragment.viewModelDelegate.getValue(), new FolderMenuControllerBuilder(folderMenuDialogFragment));
            case 3:
                return new ChannelEventFlow<>(((FolderSelectViewModel) target).eventChannel);
            case 4:
                MainPurchasingState mainPurchasingState = (MainPurchasingState) target;
                // Both conditions must hold: the enabled flag must be true and the check-in count
                // below 15, so a count of 14 passes and 15 fails.
                return ((Boolean) mainPurchasingState.checkInCustomAdEnabled.getValue()).booleanValue() && mainPurchasingState.checkInState.count < 15;
            default:
                ShareDialogFragment shareDialogFragment = (ShareDialogFragment) target;
                ShareDialogFragment.Mode mode = shareDialogFragment.getArgs().mode;
                // A single-document share exports the list read through StateUpdater together with
                // that document's id, while a multi-document share dispatches a review action for
                // the list read through StateSelector.
                if (mode instanceof ShareDialogFragment.Mode.Document) {
                    long documentId = ((ShareDialogFragment.Mode.Document) mode).documentId;
                    List list = (List) StateReader.read(shareDialogFragment.getViewModel(), new StateUpdater(5));
                    shareDialogFragment.getShareViewModel().enqueueExport(list, false, documentId);
                } else {
                    if (!(mode instanceof ShareDialogFragment.Mode.Documents)) {
                        // Any mode other than the two handled variants throws
                        // NoWhenBranchMatchedException.
                        throw new NoWhenBranchMatchedException();
                    }
                    List list2 = (List) StateReader.read(shareDialogFragment.getViewModel(), new StateSelector(3));
                    ShareViewModel shareViewModel = shareDialogFragment.getShareViewModel();
                    shareViewModel.dispatch(new PagesReviewAction(list2, shareViewModel, false));
                }
                // Runs after the export or dispatch is queued; the state-loss variant lets
                // dismissal proceed even if the fragment's state has already been saved.
                shareDialogFragment.dismissAllowingStateLoss();
                return NoResult.INSTANCE;
        }
    }
}

/*
 * Two deferred actions chosen by kind: kind 0 tests a DocumentState, and any other kind starts a
 * share from the share dialog and then closes it.
 */
package app.ui.handlers;

import com.dranovel.docscanner.domain.document.DocumentPage;
import com.dranovel.docscanner.ui.main.ShareViewModel;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;

import app.di.DispatchFunction;
import app.di.ModuleAndStateDispatcher;
import app.main.navigation.PagesReviewAction;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ShareActions implements Function0 {
    public final int kind;
    public final Object target;

    public ShareActions(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // Whether every page of a non-empty document is selected
                DocumentState documentState = (DocumentState) target;
                boolean z = true;
                List<DocumentPage> pages = documentState.getPages();
                // True only when the page list is non-empty and documentValue equals its size.
                // With 4 pages, a value of 4 gives true and 3 gives false; no pages, or a null
                // list, give false even if the value is 0.
                if ((pages != null ? pages.size() : 0) > 0) {
                    int intValue = ((Number) documentState.documentValue.getValue()).intValue();
                    List<DocumentPage> pages2 = documentState.getPages();
                    if (intValue != (pages2 != null ? pages2.size() : 0)) {
                        z = false;
                    }
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            }
            default: {
                ShareDialogFragment.Factory factory = ShareDialogFragment.factory;
                ShareDialogFragment shareDialogFragment = (ShareDialogFragment) target;
                ShareDialogFragment.Mode mode = shareDialogFragment.getArgs().mode;
                if (mode instanceof ShareDialogFragment.Mode.Document) {
                    long j = ((ShareDialogFragment.Mode.Document) mode).documentId;
                    // In single-document mode, the page ids from the dialog's view model go to
                    // enqueueExport together with true and the document id, instead of the import
                    // action used in DialogActions and FragmentActions.
                    List pages3 = (List) C6.b_2.s(shareDialogFragment.getViewModel(), new ModuleAndStateDispatcher(3));
                    shareDialogFragment.getShareViewModel().enqueueExport(pages3, true, j);
                } else if (mode instanceof ShareDialogFragment.Mode.Documents) {
                    // In multi-document mode, the document ids are sent as a PagesReviewAction.
                    List pages4 = (List) C6.b_2.s(shareDialogFragment.getViewModel(), new DispatchFunction(2));
                    ShareViewModel shareViewModel = shareDialogFragment.getShareViewModel();
                    shareViewModel.getClass();
                    Intrinsics.checkNotNullParameter(pages4, "documentIds");
                    shareViewModel.g(new PagesReviewAction(pages4, shareViewModel, true));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // Reached only after one of the modes matched; otherwise the exception leaves the
                // dialog open.
                shareDialogFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
        }
    }
}

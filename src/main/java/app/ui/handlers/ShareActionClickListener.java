/*
 * Runs the branch selected by caseId against the Object target, which must have the type that
 * branch casts to. The branches: share a document's selected pages, open the title memo dialog for
 * the current page, forward a page-item click, launch the remove-ads purchase, record negative
 * feedback with a toast, close the review dialog, export a PDF for sharing through the main
 * activity, or hand a restore action to the restore dialog's view model. Every branch except the
 * page item and the restore default sends an analytics click event before acting.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.Events;
import app.document.actions.MultiCaseFunction1;
import app.features.PurchasingLauncherKt;
import app.ui.args.ArgumentBundles;
import app.ui.binding.CurrentPageSelector;
import app.ui.dialogs.Dialogs;
import app.ui.epoxy.PageItemView;
import app.ui.state.StateReader;

import com.dranovel.docscanner.domain.document.DocumentPage;
import com.dranovel.docscanner.ui.backup.RestoreDataDialogFragment;
import com.dranovel.docscanner.ui.backup.RestoreDataDialogViewModel;
import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditMenuDialogFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditMenuDialogViewModel;
import com.dranovel.docscanner.ui.documentpagenotedialog.DocumentPageTitleMemoDialogFragment;
import com.dranovel.docscanner.ui.main.MainActivity;
import com.dranovel.docscanner.ui.more.MoreFragment;
import com.dranovel.docscanner.ui.result.ResultFragment;
import com.dranovel.docscanner.ui.result.ResultViewModel;
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewStep2DialogFragment;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;

import java.util.List;
import java.util.Set;

/* Click handlers for several screens; caseId selects which one runs on target. */
public final class ShareActionClickListener implements View.OnClickListener {
    /**
     * Its runtime type must match the branch that caseId picks; any value outside 0 to 6 requires
     * a RestoreDataDialogFragment.
     */
    public final Object target;
    public final int caseId;

    public ShareActionClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                DocumentFragment fragment = (DocumentFragment) this.target;
                Events.DocumentScreen.INSTANCE.click("editShare").send();
                // ShareSelectionSelector reads the selection from the view model state; with
                // nothing selected, no dialog opens.
                List list = (List) StateReader.withState(fragment.getViewModel(), new ShareSelectionSelector(0));
                if (!list.isEmpty()) {
                    ShareDialogFragment.Mode.Document document = new ShareDialogFragment.Mode.Document(fragment.getArgs().documentId);
                    Set set = wb.u_2.t0((Iterable) list);
                    ShareDialogFragment dialog = ShareDialogFragment.Companion.newInstance(document, set);
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    // Uses the document fragment's child fragment manager, whereas the single-page
                    // share in DeleteActionClickListener uses the parent manager.
                    Dialogs.show(dialog, childFragmentManager);
                }
                return;
            }
            case 1: {
                DocumentEditMenuDialogFragment fragment = (DocumentEditMenuDialogFragment) this.target;
                Events.DocumentEditMenuScreen.INSTANCE.click("titleMemo").send();
                // CurrentPageSelector reads the current page from the edit menu's view model. A
                // null page skips the memo dialog, but the menu still closes below.
                DocumentPage page = (DocumentPage) StateReader.withState(
                        (DocumentEditMenuDialogViewModel) fragment.viewModel.getValue(), new CurrentPageSelector(0));
                if (page != null) {
                    DocumentPageTitleMemoDialogFragment dialog = new DocumentPageTitleMemoDialogFragment();
                    // The page travels inside Arguments converted to a bundle through
                    // setArguments, so the dialog can be rebuilt from its arguments.
                    dialog.setArguments(ArgumentBundles.toBundle(new DocumentPageTitleMemoDialogFragment.Arguments(page)));
                    FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                    Dialogs.show(dialog, parentFragmentManager);
                }
                // Runs whether or not a page was found, after any memo dialog has already gone to
                // the parent manager.
                fragment.dismissAllowingStateLoss();
                return;
            }
            case 2: {
                PageItemView itemView = (PageItemView) this.target;
                DocumentPage page = itemView.page;
                // The click is dropped unless a page is bound and a listener is set.
                if (page != null) {
                    PageItemView.Listener listener = itemView.listener;
                    if (listener != null) {
                        listener.onPageClick(page);
                    }
                }
                return;
            }
            case 3: {
                Events.MoreScreen.INSTANCE.click("menuRemoveAds").send();
                FragmentActivity activity = ((MoreFragment) this.target).requireActivity();
                // requireActivity throws when the MoreFragment is not attached. The string
                // "more_menu", false and 28 are passed to launchPurchase unchanged.
                PurchasingLauncherKt.launchPurchase(activity, "more_menu", false, 28);
                return;
            }
            case 4: {
                Events.ResultScreen.INSTANCE.click("feedbackNegative").send();
                ResultFragment fragment = (ResultFragment) this.target;
                ((ResultViewModel) fragment.viewModel.getValue()).f(new MultiCaseFunction1(4));
                Toast.makeText(fragment.requireContext(), 2131952314, 0).show();
                return;
            }
            case 5: {
                Events.ReviewStep2Screen.INSTANCE.click("close").send();
                ((ReviewStep2DialogFragment) this.target).dismissAllowingStateLoss();
                return;
            }
            case 6: {
                Fragment fragment = (ShareDialogFragment) this.target;
                Events.ShareDialogScreen.INSTANCE.click("sharePdf").send();
                FragmentActivity activity = fragment.getActivity();
                // Null for a detached fragment or a host other than MainActivity, which skips the
                // export.
                MainActivity mainActivity;
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                } else {
                    mainActivity = null;
                }
                if (mainActivity != null) {
                    // runExportAction receives a SharePdfCallback built from this fragment and the
                    // value 3.
                    mainActivity.runExportAction(new SharePdfCallback(fragment, 3));
                }
                return;
            }
            default: {
                // Every caseId outside 0 to 6 reaches this branch, which resolves the restore
                // dialog's view model lazily.
                RestoreDataDialogViewModel viewModel =
                        (RestoreDataDialogViewModel) ((RestoreDataDialogFragment) this.target).viewModel.getValue();
                // RestoreBackupAction is built from the view model itself and the value 2, then
                // passed back to that same view model.
                viewModel.g(new RestoreBackupAction(viewModel, 2));
                return;
            }
        }
    }
}

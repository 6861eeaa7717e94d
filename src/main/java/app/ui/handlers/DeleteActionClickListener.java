/*
 * Routes one click to one of seven behaviours picked by caseId. Each branch casts target to the
 * fragment type it expects, and most branches log an analytics click before acting. The branches
 * cover: confirming deletion of the selected pages, sharing one page from the edit menu,
 * navigating to the redeem-code screen, recording positive feedback and opening the second review
 * dialog, submitting the review, exporting images for sharing, and dismissing a restore dialog.
 * Only the two final fields are kept. The caseId fixed at construction must match target's runtime
 * type, or the cast in onClick throws ClassCastException.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.Events;
import app.document.actions.MultiCaseFunction1;
import app.main.TabHostLookup;
import app.main.navigation.ActionTabHostToRedeemCode;
import app.settings2.SettingsStore;
import app.ui.NavControllerExtensionsKt;
import app.ui.dialogs.Dialogs;
import app.ui.state.StateReader;
import app.util.Sets;

import com.dranovel.docscanner.ui.backup.RestoreDataDialogFragment;
import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditMenuDialogFragment;
import com.dranovel.docscanner.ui.main.MainActivity;
import com.dranovel.docscanner.ui.main.TabHostFragment;
import com.dranovel.docscanner.ui.more.MoreFragment;
import com.dranovel.docscanner.ui.redeemcode.RedeemCodeFragment;
import com.dranovel.docscanner.ui.result.ResultFragment;
import com.dranovel.docscanner.ui.result.ResultViewModel;
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewStep2DialogFragment;
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;

import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

/* Click handlers for several fragments; caseId selects which one runs on target. */
public final class DeleteActionClickListener implements View.OnClickListener {
    /**
     * The fragment this click acts on. Its concrete type must match the cast in the branch that
     * caseId selects, for example a DocumentFragment for case 0.
     */
    public final Fragment target;
    /**
     * Values 0 through 5 pick named branches. Any other value falls to the default, which casts
     * target to RestoreDataDialogFragment.
     */
    public final int caseId;

    /**
     * Stores both values without checking that they agree, so a mismatch surfaces only when the
     * view is clicked.
     */
    public DeleteActionClickListener(Fragment fragment, int caseId) {
        this.caseId = caseId;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                DocumentFragment fragment = (DocumentFragment) this.target;
                Events.DocumentScreen.INSTANCE.click("editDelete").send();
                // Reads the selection from the view model state through DeleteSelectionSelector.
                // With an empty list the click only logs the event and no dialog appears.
                List list = (List) StateReader.withState(fragment.getViewModel(), new DeleteSelectionSelector(0));
                if (!list.isEmpty()) {
                    Context context = fragment.requireContext();
                    // The confirmation dialog is built from resource ids. One button gets a
                    // DeletePagesConfirmListener holding the fragment and the list read above; the
                    // other gets a CancelDialogListener.
                    J4.b_2 builder = new J4.b_2(context, 2132017472);
                    builder.f(2131951732);
                    builder.g(2131951731);
                    builder.c(2131951982, new DeletePagesConfirmListener(fragment, list));
                    builder.b(2131951974, new CancelDialogListener());
                    builder.a().show();
                }
                return;
            }
            case 1: {
                DocumentEditMenuDialogFragment fragment = (DocumentEditMenuDialogFragment) this.target;
                Events.DocumentEditMenuScreen.INSTANCE.click("share").send();
                KProperty<Object>[] properties = DocumentEditMenuDialogFragment.delegatedProperties;
                KProperty<Object> argsProperty = properties[2];
                J2.s_2 argsDelegate = fragment.argsDelegate;
                long documentId = ((DocumentEditMenuDialogFragment.Arguments) argsDelegate.a(fragment, argsProperty)).documentId;
                ShareDialogFragment.Mode.Document document = new ShareDialogFragment.Mode.Document(documentId);
                // The share dialog receives a set holding only the page id from the arguments,
                // while the mode carries the document id.
                Set set = Sets.toSet(((DocumentEditMenuDialogFragment.Arguments) argsDelegate.a(fragment, properties[2])).pageId);
                ShareDialogFragment dialog = ShareDialogFragment.Companion.newInstance(document, set);
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                Dialogs.show(dialog, parentFragmentManager);
                // The share dialog was handed to the parent fragment manager, not the menu's own,
                // so closing the menu here does not take it along.
                fragment.dismissAllowingStateLoss();
                return;
            }
            case 2: {
                Events.MoreScreen.INSTANCE.click("redeemCode").send();
                // When no tab host is found from the MoreFragment, the click only sends the
                // analytics event.
                TabHostFragment tabHost = TabHostLookup.findTabHost((MoreFragment) this.target);
                if (tabHost != null) {
                    // The same SharedAxis object is applied as the tab host's exit transition and
                    // passed inside RedeemCodeFragment.Arguments to the destination.
                    TransitionOptions.SharedAxis axis = new TransitionOptions.SharedAxis(1, false);
                    axis.applyExitTransition(tabHost);
                    RedeemCodeFragment.Arguments arguments = new RedeemCodeFragment.Arguments(axis);
                    NavControllerExtensionsKt.navigate(tabHost, new ActionTabHostToRedeemCode(arguments));
                }
                return;
            }
            case 3: {
                Events.ResultScreen.INSTANCE.click("feedbackPositive").send();
                ResultFragment fragment = (ResultFragment) this.target;
                ((ResultViewModel) fragment.viewModel.getValue()).f(new MultiCaseFunction1(4));
                ReviewStep2DialogFragment dialog = new ReviewStep2DialogFragment();
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                Dialogs.show(dialog, parentFragmentManager);
                return;
            }
            case 4: {
                Events.ReviewStep2Screen.INSTANCE.click("submit").send();
                ReviewStep2DialogFragment fragment = (ReviewStep2DialogFragment) this.target;
                // Shows a short toast (duration 0) from a string resource, closes the dialog, then
                // marks the review completed; the rate branch in DialogActionClickListener ends
                // with the same last two steps.
                Toast.makeText(fragment.requireContext(), 2131952319, 0).show();
                fragment.dismissAllowingStateLoss();
                ((SettingsStore) ((Lazy<?>) fragment.settings).getValue()).setReviewCompleted(true);
                return;
            }
            case 5: {
                Fragment fragment = (ShareDialogFragment) this.target;
                Events.ShareDialogScreen.INSTANCE.click("shareImages").send();
                // getActivity returns null for a detached fragment. The instanceof test then fails
                // as it does for any non-MainActivity host, so the export is skipped and only the
                // event is logged.
                FragmentActivity activity = fragment.getActivity();
                MainActivity mainActivity;
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                } else {
                    mainActivity = null;
                }
                if (mainActivity != null) {
                    // runExportAction receives a ShareImagesCallback built from this fragment and
                    // the value 3.
                    mainActivity.runExportAction(new ShareImagesCallback(fragment, 3));
                }
                return;
            }
            default: {
                ((RestoreDataDialogFragment) this.target).dismissAllowingStateLoss();
                return;
            }
        }
    }
}

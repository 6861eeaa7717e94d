/*
 * Routes a click to one of six screen actions, chosen by the kind fixed at construction, with
 * target cast to the screen type that kind expects. Most branches log an analytics click first,
 * then open a dialog, navigate, launch purchasing or forward to an item listener. Kinds 0 through
 * 4 each have their own case and every other value falls to the review-dialog close, so a new kind
 * needs its own case ahead of default. Both fields are final, so one instance always performs the
 * same action on the same target.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.documentsui.ReducerLambda;
import app.features.PurchasingLauncherKt;
import app.main.TabHostLookup;
import app.main.navigation.TabHostToFolderSelectDirections;
import app.ui.NavControllerExtensionsKt;
import app.ui.dialogs.DialogShower;
import app.ui.epoxy.DocumentItemView;
import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.ui.document.AddPagesDialogLauncher;
import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.document.DocumentViewModel;
import com.dranovel.docscanner.ui.documents.DocumentsFragment;
import com.dranovel.docscanner.ui.folderselect.FolderSelectFragment;
import com.dranovel.docscanner.ui.main.TabHostFragment;
import com.dranovel.docscanner.ui.more.MoreFragment;
import com.dranovel.docscanner.ui.result.ResultFragment;
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewStep1DialogFragment;
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;

import java.util.List;

// Click listener shared by several screens; kind picks the action.
public final class ButtonClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Must be of the type the kind's case casts to: DocumentFragment, DocumentsFragment,
     * DocumentItemView, MoreFragment, ResultFragment, or ReviewStep1DialogFragment for the
     * default; a mismatch throws ClassCastException on click.
     */
    public final Object target;

    public ButtonClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Qb.h_2<Object>[] prop = DocumentFragment.delegateProperties;
                DocumentFragment fragment = (DocumentFragment) target;

                fragment.getClass();
                app.analytics.Events.DocumentEvents.INSTANCE.click("addPages").log();
                DocumentViewModel viewModel = fragment.getViewModel();
                AddPagesDialogLauncher.showAddPagesDialog(fragment, viewModel);
                return;
            }
            case 1: {
                Qb.h_2<Object>[] prop2 = DocumentsFragment.delegatedProperties;
                DocumentsFragment fragment2 = (DocumentsFragment) target;

                // The list built from the view model with ReducerLambda(0) drives the rest of this
                // case; an empty list makes the click a no-op.
                List items = (List) C6.b_2.s(fragment2.getViewModel(), new ReducerLambda(0));
                if (!items.isEmpty()) {
                    TabHostFragment tabHost = TabHostLookup.findTabHost(fragment2);

                    TransitionOptions.SharedAxis exitAnim = new TransitionOptions.SharedAxis(1, false);
                    exitAnim.applyExitTransition(tabHost);
                    // Navigation needs a tab host; when findTabHost returns null nothing is
                    // navigated, though the exit transition call above has already run.
                    if (tabHost != null) {
                        // The same SharedAxis object set as exit transition travels in the
                        // arguments, alongside the result key "documents_folderSelectResult", a
                        // null third argument and the items.
                        FolderSelectFragment.Arguments args =
                            new FolderSelectFragment.Arguments(
                                exitAnim,
                                "documents_folderSelectResult",
                                null, items);
                        TabHostToFolderSelectDirections action =
                            new TabHostToFolderSelectDirections(args);
                        NavControllerExtensionsKt.navigateSafe(tabHost, action);
                    }
                }
                return;
            }
            case 2: {
                DocumentItemView itemView = (DocumentItemView) target;

                Document doc = itemView.document;
                // A view without a bound document, or without an event listener, ignores the
                // click; both must be set for onShareClick to fire.
                if (doc == null) {
                    return;
                } else {
                    DocumentItemView.DocumentItemListener listener = itemView.eventListener;
                    if (listener == null) {
                        return;
                    }
                    listener.onShareClick(doc);
                    return;
                }
            }
            case 3: {
                Qb.h_2<Object>[] prop3 = MoreFragment.propertyRefs;

                app.analytics.Events.HomeEvents.INSTANCE.homeBannerEvent("more_offer").log();
                MoreFragment fragment3 = (MoreFragment) target;
                FragmentActivity activity = fragment3.requireActivity();
                Kb.m_2.d(activity, "requireActivity(...)");
                // The "more_offer_banner" tag separates this banner from the upgrade banner in
                // MenuClickListener, which passes "more_upgrade_banner" with the same false and
                // 28.
                PurchasingLauncherKt.launchPurchasing(activity, "more_offer_banner", false, 28);
                return;
            }
            case 4: {
                Qb.h_2<Object>[] prop4 = ResultFragment.DELEGATED_PROPERTIES;

                app.analytics.Events.ResultEvents.INSTANCE.click("share").log();
                ResultFragment fragment4 = (ResultFragment) target;

                // Unlike the document-screen share, the id comes from the document carried in the
                // result screen's arguments, and the dialog goes to the parent fragment manager
                // rather than a child one.
                Document doc2 = fragment4.getArgs().document;
                ShareDialogFragment.Mode.Document mode = new ShareDialogFragment.Mode.Document(doc2.getId());
                ShareDialogFragment.factory.getClass();
                ShareDialogFragment dialog = ShareDialogFragment.Factory.newInstance(mode, null);

                FragmentManager fm = fragment4.getParentFragmentManager();
                Kb.m_2.d(fm, "getParentFragmentManager(...)");
                DialogShower.show(dialog, fm);
                return;
            }
            // Catches every kind other than 0 to 4, so target must then be a
            // ReviewStep1DialogFragment.
            default: {
                app.analytics.Events.ReviewRequestEvents.INSTANCE.click("close").log();
                ReviewStep1DialogFragment fragment5 = (ReviewStep1DialogFragment) target;
                // dismissAllowingStateLoss lets the dismissal proceed even after the fragment's
                // state has been saved.
                fragment5.dismissAllowingStateLoss();
                return;
            }
        }
    }
}

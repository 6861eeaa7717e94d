/*
 * Dispatches a click on a fragment's view to one of five actions picked by the final kind: the
 * document's more menu, the image picker's action button, navigation from the more screen to
 * settings, moving from review step 1 to step 2, or closing the restore dialog. The fragment field
 * is cast to the type each case needs, so kind and fragment must be paired to match. Dialogs are
 * shown through DialogShower with the child or parent fragment manager, as each case requires.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.main.TabHostLookup;
import app.main.navigation.ActionTabHostToSettings;
import app.ui.NavControllerExtensionsKt;
import app.ui.dialogs.DialogShower;
import com.dranovel.docscanner.ui.backup.RestoreDataDialogFragment;
import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;
import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment;
import com.dranovel.docscanner.ui.main.TabHostFragment;
import com.dranovel.docscanner.ui.more.MoreFragment;
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewStep1DialogFragment;
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewStep2DialogFragment;
import com.dranovel.docscanner.ui.settings.SettingsFragment;
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions;

// Click listener shared by several fragments; kind picks the action.
public final class FragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                Qb.h_2<Object>[] prop = DocumentFragment.delegateProperties;
                // This local shadows the field of the same name; from here on the case works with
                // the cast DocumentFragment.
                DocumentFragment fragment = (DocumentFragment) this.fragment;
                fragment.getClass();
                app.analytics.Events.DocumentEvents.INSTANCE.click("more").log();
                DocumentFragment.Arguments args = fragment.getArgs();
                DocumentMenuDialogFragment dialog =
                    DocumentMenuDialogFragment.Companion.newInstance(args.documentId);
                // The menu dialog is added to the document fragment's child fragment manager, so
                // it belongs to that fragment rather than to its parent.
                FragmentManager fm = fragment.getChildFragmentManager();
                Kb.m_2.d(fm, "getChildFragmentManager(...)");
                DialogShower.show(dialog, fm);
                return;
            }
            case 1: {
                Qb.h_2<Object>[] prop2 = ImagePickerFragment.delegatedProperties;
                ((ImagePickerFragment) fragment).onActionButtonClick();
                return;
            }
            case 2: {
                Qb.h_2<Object>[] prop3 = MoreFragment.propertyRefs;
                // The click is logged before the tab-host lookup, so it is recorded even when no
                // tab host is found and nothing else happens.
                app.analytics.Events.HomeEvents.INSTANCE.click("menuSettings").log();
                TabHostFragment tabHost = TabHostLookup.findTabHost((MoreFragment) fragment);
                if (tabHost == null) {
                    return;
                } else {
                    // The exit transition is applied to the tab host, and the same object is
                    // handed to the settings arguments.
                    TransitionOptions.SharedAxis exitAnim = new TransitionOptions.SharedAxis(1, false);
                    exitAnim.applyExitTransition(tabHost);
                    SettingsFragment.Arguments args = new SettingsFragment.Arguments(exitAnim);
                    ActionTabHostToSettings action = new ActionTabHostToSettings(args);
                    NavControllerExtensionsKt.navigateSafe(tabHost, action);
                    return;
                }
            }
            case 3: {
                app.analytics.Events.ReviewRequestEvents.INSTANCE.click("like").log();
                ReviewStep2DialogFragment dialog2 = new ReviewStep2DialogFragment();
                ReviewStep1DialogFragment fragment4 = (ReviewStep1DialogFragment) fragment;

                // The parent manager is read and step 2 is shown before step 1 dismisses itself,
                // so step 2 goes to the same manager that holds step 1.
                FragmentManager fm2 = fragment4.getParentFragmentManager();
                Kb.m_2.d(fm2, "getParentFragmentManager(...)");
                DialogShower.show(dialog2, fm2);
                fragment4.dismissAllowingStateLoss();
                return;
            }
            // Every kind other than 0 to 3 lands here, expecting a RestoreDataDialogFragment.
            default: {
                RestoreDataDialogFragment.Companion companion = RestoreDataDialogFragment.companion;
                RestoreDataDialogFragment fragment5 = (RestoreDataDialogFragment) fragment;

                fragment5.dismissAllowingStateLoss();
                return;
            }
        }
    }
}

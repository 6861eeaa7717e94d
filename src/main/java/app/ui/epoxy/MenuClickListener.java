/*
 * Routes a click to one of four actions, chosen by kind, and casts target to the type that branch
 * needs. Kind 0 forwards a DocumentItemView's current document to its listener's onClick. Kind 1
 * opens the About screen from a MoreFragment through the tab host. Kind 2 handles the negative
 * answer in ReviewRequestDialogFragment. Any other kind dismisses a
 * CustomListPreferenceDialogFragment. Unlike DocumentLongClickListener, branch 0 reads through
 * getCurrentDocument and getEventListener and not through the fields.
 */
package app.ui.epoxy;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.analytics.Events;
import app.main.navigation.TabHostToAboutDirections;
import app.settings2.SettingsStore;
import app.ui.NavControllerExtensionsKt;
import tabhost.FindTabHostFragmentKt;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.ui.about.AboutFragment;
import com.dranovel.docscanner.ui.main.TabHostFragment;
import com.dranovel.docscanner.ui.more.MoreFragment;
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewRequestDialogFragment;
import com.dranovel.docscanner.ui.shared.preference.CustomListPreferenceDialogFragment;
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MenuClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    
    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                DocumentItemView itemView = (DocumentItemView) obj;
                Document document = itemView.getCurrentDocument();
                // If either the document or the listener is null, the click is dropped without
                // notice.
                if (document != null) {
                    DocumentItemView.DocumentItemListener documentItemListener = itemView.getEventListener();
                    if (documentItemListener == null) {
                        return;
                    }
                    documentItemListener.onClick(document);
                    return;
                }
                return;
            case 1:
                // The analytics event is sent before the tab host is looked up, so it is recorded
                // even when no tab host is found and no navigation happens.
                Events.HomeEvents.INSTANCE.click("menuAbout").send();
                MoreFragment moreFragment = (MoreFragment) obj;
                TabHostFragment tabHostFragment = FindTabHostFragmentKt.findTabHostFragment(moreFragment);
                if (tabHostFragment != null) {
                    // The same SharedAxis object sets the tab host's exit transition and is passed
                    // to AboutFragment in its Arguments, so both screens get one shared-axis
                    // setup.
                    TransitionOptions.SharedAxis transition = new TransitionOptions.SharedAxis(0, false);
                    transition.applyExitTransition(tabHostFragment);
                    NavControllerExtensionsKt.navigateSafe(tabHostFragment, new TabHostToAboutDirections(new AboutFragment.Arguments(transition)));
                    return;
                }
                return;
            case 2:
                Events.ReviewRequestEvents.INSTANCE.click("dontLike").send();
                ReviewRequestDialogFragment reviewRequestDialogFragment = (ReviewRequestDialogFragment) obj;
                Context requireContext = reviewRequestDialogFragment.requireContext();
                // The last argument 0 is Toast.LENGTH_SHORT. The toast is shown before the dialog
                // is dismissed.
                Toast.makeText(requireContext, 2131952319, 0).show();
                reviewRequestDialogFragment.dismissAllowingStateLoss();
                ((SettingsStore) reviewRequestDialogFragment.getSettingsStore()).setReviewRequestDismissed(true);
                return;
            default:
                CustomListPreferenceDialogFragment customListPreferenceDialogFragment = (CustomListPreferenceDialogFragment) obj;
                customListPreferenceDialogFragment.dismissAllowingStateLoss();
                return;
        }
    }
}

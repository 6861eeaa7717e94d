/*
 * Turns a click into one of five fragment actions, chosen by kind, against the fragment given at
 * construction. The actions start a crop of the current document edit page, open a mail composer
 * for feedback with device details, request an app review and record the prompt as dismissed,
 * navigate from the workbench to the camera to retake the selected item, or set a preview flag on
 * the camera screen. Each branch casts the fragment to the type it needs, so kind and fragment
 * must match.
 */
package app.ui.binding;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.Events;
import app.features.DeviceInfoKt;
import app.settings2.SettingsStore;
import app.ui.NavControllerExtensionsKt;
import app.ui.extensions.Helpers;
import app.ui.handlers.StateExtractor;
import app.workbench4.ActionToCameraFragment;

import com.dranovel.docscanner.ui.camera.CameraFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel;
import com.dranovel.docscanner.ui.more.MoreFragment;
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewRequestDialogFragment;
import com.dranovel.docscanner.ui.shared.transition.TransitionOptions;
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;

import java.util.Collection;
import java.util.List;

import core.Lazy;
import internal.Intrinsics;
import lists.ListUtils;
import reflect.KProperty;
import shared.PointMath;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * 0 crop, 1 feedback mail, 2 rate, 3 retake, any other value camera preview.
     */
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                KProperty<Object>[] delegatedProperties = DocumentEditFragment.$$delegatedProperties;
                DocumentEditFragment documentEditFragment = (DocumentEditFragment) fragment;
                documentEditFragment.getClass();
                Events.DocumentEditEvents.instance.click("crop").send();
                Integer pageId = documentEditFragment.getPageId();
                // With no current page id the crop is skipped, though the analytics event above is
                // still sent.
                if (pageId != null) {
                    int intValue = pageId.intValue();
                    DocumentEditViewModel viewModel = documentEditFragment.getViewModel();
                    viewModel.getClass();
                    // withState hands the current state to CropPageAction together with the page
                    // index and the view model.
                    viewModel.withState(new CropPageAction(intValue, viewModel));
                }
                return;
            }
            case 1: {
                KProperty<Object>[] delegatedProperties = MoreFragment.$$delegatedProperties;
                Events.HomeEvents.instance.click("menuFeedback").send();
                FragmentActivity requireActivity = ((MoreFragment) fragment).requireActivity();
                Intrinsics.checkNotNullExpression(requireActivity, "requireActivity(...)");
                // The string resource becomes the tail of the mail subject after the "[Feedback] "
                // prefix.
                String string = requireActivity.getString(2131951704);
                Intrinsics.checkNotNullExpression(string, "getString(...)");
                List recipients = ListUtils.of("feedback@mail.example");
                String subject = "[Feedback] ".concat(string);
                try {
                    // SENDTO with a bare mailto: URI targets mail apps; recipients, subject and
                    // the device support text travel as extras.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    // EXTRA_EMAIL expects a String array, so the recipient list is copied into
                    // one.
                    intent.putExtra("android.intent.extra.EMAIL", (String[]) ((Collection) recipients).toArray(new String[0]));
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                    intent.putExtra("android.intent.extra.TEXT", DeviceInfoKt.buildSupportInfo(requireActivity));
                    requireActivity.startActivity(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            }
            case 2: {
                Events.ReviewRequestEvents.instance.click("rate").send();
                ReviewRequestDialogFragment reviewRequestDialogFragment = (ReviewRequestDialogFragment) fragment;
                FragmentActivity requireActivity = reviewRequestDialogFragment.requireActivity();
                Intrinsics.checkNotNullExpression(requireActivity, "requireActivity(...)");
                // The review is requested first, then the dialog is closed, then the dismissed
                // flag is written to settings.
                Helpers.requestReview(requireActivity);
                // dismissAllowingStateLoss still closes the dialog when the fragment state has
                // already been saved, where plain dismiss would throw.
                reviewRequestDialogFragment.dismissAllowingStateLoss();
                ((SettingsStore) ((Lazy) reviewRequestDialogFragment.lazyDependency).getValue()).setReviewRequestDismissed(true);
                return;
            }
            case 3: {
                KProperty<Object>[] delegatedProperties = WorkbenchFragment.$$delegatedProperties;
                Events.WorkbenchEvents.instance.click("retake").send();
                WorkbenchFragment workbenchFragment = (WorkbenchFragment) fragment;
                // Reads the selected item id from workbench state; with none selected nothing is
                // navigated.
                Long itemId = (Long) PointMath.awaitFirst(workbenchFragment.getViewModel(), new StateExtractor(7));
                if (itemId != null) {
                    String workbenchId = workbenchFragment.getArgs().workbenchId;
                    Intrinsics.checkNotNullParameter(workbenchId, "workbenchId");
                    // The exit transition is applied to this fragment and the same options object
                    // is also passed in the camera arguments.
                    TransitionOptions.SharedAxis transition = new TransitionOptions.SharedAxis(1, false);
                    transition.applyExitTransition(workbenchFragment);
                    CameraFragment.Arguments arguments = new CameraFragment.Arguments(transition, workbenchId, itemId);
                    // Arguments carry the transition, the workbench id from this screen's args and
                    // the selected item id.
                    NavControllerExtensionsKt.navigateSafe(workbenchFragment, new ActionToCameraFragment(arguments));
                }
                return;
            }
            // Any kind above 3 only sets the camera fragment's preview flag; nothing else happens
            // on this click.
            default:
                ((CameraFragment) fragment).previewBitmapRequested = true;
                return;
        }
    }
}

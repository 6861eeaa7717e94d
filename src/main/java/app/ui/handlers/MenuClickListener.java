/*
 * Handles a click with one of seven actions selected by kind, with target cast to the screen or
 * view that action needs. The cases share a shape: log an analytics event, then open a share or
 * delete-confirm dialog, forward a long click, launch purchasing, navigate back, or dismiss a
 * dialog. The delete case reads the current selection from the documents view model, picks title
 * and message resources from it, and hands the selection to the confirm listener. Kinds 0 through
 * 5 have their own cases; anything else dismisses a ShareDialogFragment.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.document.actions.MultiCaseFunction1;
import app.documentsui.DeleteConfirmListener;
import app.documentsui.NoOpDialogListener;
import app.features.PurchasingLauncherKt;
import app.selection.SelectionTextPicker;
import app.ui.dialogs.DialogShower;
import app.ui.epoxy.DocumentItemView;
import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.documents.DocumentsFragment;
import com.dranovel.docscanner.ui.more.MoreFragment;
import com.dranovel.docscanner.ui.result.ResultFragment;
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewStep1DialogFragment;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;

import java.util.List;

// Click listener shared by several screens; kind picks the action.
public final class MenuClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MenuClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                Qb.h_2<Object>[] prop = DocumentFragment.delegateProperties;
                DocumentFragment fragment = (DocumentFragment) target;
                fragment.getClass();
                app.analytics.Events.DocumentEvents.INSTANCE.click("share").log();
                DocumentFragment.Arguments args = fragment.getArgs();
                // The share mode is built from documentId in the fragment's arguments, and the
                // dialog is shown in the child fragment manager.
                ShareDialogFragment.Mode.Document mode = new ShareDialogFragment.Mode.Document(args.documentId);
                ShareDialogFragment.factory.getClass();
                ShareDialogFragment dialog = ShareDialogFragment.Factory.newInstance(mode, null);

                FragmentManager fm = fragment.getChildFragmentManager();
                Kb.m_2.d(fm, "getChildFragmentManager(...)");
                DialogShower.show(dialog, fm);
                return;
            }
            case 1: {
                Qb.h_2<Object>[] prop2 = DocumentsFragment.delegatedProperties;
                DocumentsFragment fragment2 = (DocumentsFragment) target;
                fragment2.getClass();
                app.analytics.Events.DocumentsEvents.INSTANCE.click("editDelete").log();
                // The selection is taken from the view model through MultiCaseFunction1(1); when
                // it is empty no dialog appears.
                List items = (List) C6.b_2.s(fragment2.getViewModel(), new MultiCaseFunction1(1));
                if (!items.isEmpty()) {
                    // SelectionTextPicker.pick chooses one of the five given string resources
                    // using items; title and message come from two parallel sets of five.
                    Object t1 = SelectionTextPicker.pick(
                        items,
                        Integer.valueOf(2131951720),
                        Integer.valueOf(2131951722),
                        Integer.valueOf(2131951724),
                        Integer.valueOf(2131951726),
                        Integer.valueOf(2131951728));
                    int title = ((Number) t1).intValue();

                    Object t2 = SelectionTextPicker.pick(
                        items,
                        Integer.valueOf(2131951719),
                        Integer.valueOf(2131951721),
                        Integer.valueOf(2131951723),
                        Integer.valueOf(2131951725),
                        Integer.valueOf(2131951727));
                    int message = ((Number) t2).intValue();
                    // The builder takes the context and a style resource; f and g get the picked
                    // title and message, c gets a resource with a DeleteConfirmListener, b gets a
                    // resource with a NoOpDialogListener, and the result of a() is shown.
                    J4.b_2 dialog = new J4.b_2(
                        fragment2.requireContext(),
                        2132017472);
                    dialog.f(title);
                    dialog.g(message);
                    dialog.c(2131951982,
                        new DeleteConfirmListener(fragment2, items));
                    dialog.b(2131951974,
                        new NoOpDialogListener());
                    dialog.a().show();
                }
                return;
            }
            case 2: {
                DocumentItemView itemView = (DocumentItemView) target;

                Document doc = itemView.document;
                // Long clicks are ignored unless the view has both a bound document and an event
                // listener.
                if (doc == null) {
                    return;
                } else {
                    DocumentItemView.DocumentItemListener listener = itemView.eventListener;
                    if (listener == null) {
                        return;
                    }
                    listener.onLongClick(doc);
                    return;
                }
            }
            case 3: {
                Qb.h_2<Object>[] prop3 = MoreFragment.propertyRefs;
                app.analytics.Events.HomeEvents.INSTANCE.homeBannerEvent("more_upgrade").log();
                MoreFragment fragment3 = (MoreFragment) target;
                FragmentActivity activity = fragment3.requireActivity();
                Kb.m_2.d(activity, "requireActivity(...)");
                // Same call as the offer banner in ButtonClickListener, except for the
                // "more_upgrade_banner" tag.
                PurchasingLauncherKt.launchPurchasing(activity, "more_upgrade_banner", false, 28);
                return;
            }
            case 4: {
                Qb.h_2<Object>[] prop4 = ResultFragment.DELEGATED_PROPERTIES;
                app.analytics.Events.ResultEvents.INSTANCE.click("finish").log();
                ResultFragment fragment4 = (ResultFragment) target;

                // Logs "finish" first; the navigation back itself is left to the result fragment.
                fragment4.navigateBackToSource();
                return;
            }
            case 5: {
                app.analytics.Events.ReviewRequestEvents.INSTANCE.click("dontLike").log();
                ReviewStep1DialogFragment fragment5 = (ReviewStep1DialogFragment) target;

                // The context is fetched and the toast shown before dismissal, while the fragment
                // is still attached; requireContext throws if it is not.
                Context ctx = fragment5.requireContext();
                Toast toast = Toast.makeText(ctx, 2131952319, Toast.LENGTH_SHORT);
                toast.show();
                fragment5.dismissAllowingStateLoss();
                return;
            }
            // Any kind above 5, or a negative one, dismisses a ShareDialogFragment target.
            default: {
                ShareDialogFragment.Factory factory = ShareDialogFragment.factory;
                ShareDialogFragment fragment6 = (ShareDialogFragment) target;

                fragment6.dismissAllowingStateLoss();
                return;
            }
        }
    }
}

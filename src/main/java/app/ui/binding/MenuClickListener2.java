/*
 * Maps a click to one of four fragment actions by kind: closing the document edit menu, opening a
 * share dialog for the selected documents, navigating a result screen back to its source, or
 * logging a "later" click and closing the review request dialog. The fragment is cast per branch,
 * so kind and fragment type must agree.
 */
package app.ui.binding;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.Events;
import app.ui.dialogs.DialogShower;
import app.ui.handlers.MultiActionLambda;

import com.dranovel.docscanner.ui.documentedit.DocumentEditMenuDialogFragment;
import com.dranovel.docscanner.ui.documents.DocumentsFragment;
import com.dranovel.docscanner.ui.result.ResultFragment;
import com.dranovel.docscanner.ui.reviewrequestdialog.ReviewRequestDialogFragment;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;

import java.util.List;

import internal.Intrinsics;
import reflect.KProperty;
import shared.PointMath;

public final class MenuClickListener2 implements View.OnClickListener {
    /**
     * 0 closes the menu, 1 shares, 2 goes back from results, any other value defers the review
     * prompt.
     */
    public final int kind;
    public final Fragment fragment;

    public MenuClickListener2(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                DocumentEditMenuDialogFragment.Companion companion = DocumentEditMenuDialogFragment.Companion;
                ((DocumentEditMenuDialogFragment) fragment).dismissAllowingStateLoss();
                return;
            }
            case 1: {
                KProperty<Object>[] delegatedProperties = DocumentsFragment.$$delegatedProperties;
                DocumentsFragment documentsFragment = (DocumentsFragment) fragment;
                documentsFragment.getClass();
                Events.DocumentsEvents.instance.click("editShare").send();
                // Selected document ids come from the documents view model; an empty selection
                // leaves the click with no effect beyond the analytics event.
                List documentIds = (List) PointMath.awaitFirst(documentsFragment.getViewModel(), new MultiActionLambda(1));
                if (!documentIds.isEmpty()) {
                    // One id shares a single document through Mode.Document with that id unboxed
                    // to long; two or more use Mode.Documents with the whole list, so ids [4, 9]
                    // become Documents([4, 9]).
                    ShareDialogFragment.Mode mode = documentIds.size() == 1
                            ? new ShareDialogFragment.Mode.Document(((Number) documentIds.get(0)).longValue())
                            : new ShareDialogFragment.Mode.Documents(documentIds);
                    ShareDialogFragment.Companion.getClass();
                    ShareDialogFragment shareDialogFragment = ShareDialogFragment.Companion.newInstance(mode, null);
                    // The child fragment manager makes the share dialog a child of the documents
                    // fragment rather than of its activity.
                    FragmentManager childFragmentManager = documentsFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpression(childFragmentManager, "getChildFragmentManager(...)");
                    DialogShower.show(shareDialogFragment, childFragmentManager);
                }
                return;
            }
            case 2: {
                KProperty<Object>[] delegatedProperties = ResultFragment.$$delegatedProperties;
                ((ResultFragment) fragment).navigateBackToSource();
                return;
            }
            default:
                Events.ReviewRequestEvents.instance.click("later").send();
                ReviewRequestDialogFragment reviewRequestDialogFragment = (ReviewRequestDialogFragment) fragment;
                // The "later" choice only closes the dialog; unlike the rate action in
                // FragmentClickListener it writes no dismissed flag.
                reviewRequestDialogFragment.dismissAllowingStateLoss();
                return;
        }
    }
}

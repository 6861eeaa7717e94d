/*
 * Routes a view click to one of seven screen actions, picked by the integer fixed at construction,
 * and casts the single target object to whatever type that action needs. Some branches log an
 * analytics event first and then act on a fragment or dialog. Others forward the click to a
 * callback or listener stored on the target, but only when that callback or listener is non-null.
 * The listener keeps no state beyond its two final fields, so one instance can serve repeated
 * clicks.
 */
package app.ui.binding;

import android.view.View;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel;
import com.dranovel.docscanner.ui.home.HomeFragment;
import com.dranovel.docscanner.ui.main.TabHostFragment;
import com.dranovel.docscanner.ui.shared.NativeBannerAdView;
import com.dranovel.docscanner.ui.signatureeditor.SignatureEditorFragment;
import com.dranovel.docscanner.ui.workbench.WorkbenchRenameDialogFragment;

import app.analytics.Events;
import app.exitdialog.ExitDialog;
import app.launcher.FallbackLauncher;
import app.main.TabHostFinder;
import app.main.navigation.TabHostNavigationKt;
import app.ui.epoxy.DocumentItemView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/** Click listener that runs one of several screen actions, chosen by {@code actionId}. */
public final class CheckInActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 through 5 each have their own case, and every other
     * value, such as 6 or -1, falls to the default, which dismisses a
     * WorkbenchRenameDialogFragment.
     */
    public final int actionId;
    /**
     * Must be of the type that the chosen branch casts to. A mismatch only shows up as a
     * ClassCastException when the view is clicked.
     */
    public final Object target;

    public CheckInActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                KProperty<Object>[] documentEditProperties = DocumentEditFragment.delegatedProperties;
                DocumentEditViewModel viewModel = ((DocumentEditFragment) obj).getViewModel();
                // Gives the edit view model a FlagStateReducer built with false.
                // MenuOptionClickListener's case 0 passes true to the same reducer type, so the
                // two listeners pass opposite values.
                viewModel.f(new FlagStateReducer(false));
                return;
            case 1:
                DocumentItemView documentItemView = (DocumentItemView) obj;
                Document document = documentItemView.document;
                // Nothing happens unless the item holds a document and a listener. Each is checked
                // separately, and a null in either ends the click silently.
                if (document != null) {
                    DocumentItemView.DocumentItemListener documentItemListener = documentItemView.listener;
                    if (documentItemListener != null) {
                        documentItemListener.onItemActionClick(document);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                FallbackLauncher.launch(((ExitDialog) obj).activity);
                Events.ExitDialogEvents.instance.buttonEvent("fallback").send();
                return;
            case 3:
                KProperty<Object>[] homeProperties = HomeFragment.delegatedProperties;
                // The event is sent before the tab host lookup. It is therefore logged even when
                // no TabHostFragment is found and no navigation follows.
                Events.HomeEvents.instance.itemEvent("check_in").send();
                TabHostFragment tabHostFragment = TabHostFinder.findTabHost((HomeFragment) obj);
                if (tabHostFragment != null) {
                    TabHostNavigationKt.navigateToCheckIn(tabHostFragment);
                    return;
                }
                return;
            case 4:
                Function0<Unit> callback = ((NativeBannerAdView) obj).clickCallback;
                // A null callback means the banner click is simply ignored.
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 5:
                KProperty<Object>[] signatureEditorProperties = SignatureEditorFragment.delegatedProperties;
                ((SignatureEditorFragment) obj).onCloseClick();
                return;
            default:
                WorkbenchRenameDialogFragment.Companion renameCompanion = WorkbenchRenameDialogFragment.Companion;
                ((WorkbenchRenameDialogFragment) obj).dismissAllowingStateLoss();
                return;
        }
    }
}

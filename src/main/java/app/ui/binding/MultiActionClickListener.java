/*
 * Maps a click to one of seven actions on the target, picked by actionId. The fragment branches
 * mostly log an analytics event first. They then open the more menu, navigate to search, pick the
 * black pen colour, or pass a MultiActionLambda to the workbench view model. The pdfSettings
 * branch looks up a Document through the menu's view model. Only when one is found does it close
 * the menu and open a DocumentPropsDialogFragment for that document.
 */
package app.ui.binding;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;
import com.dranovel.docscanner.ui.documentpropsdialog.DocumentPropsDialogFragment;
import com.dranovel.docscanner.ui.folderselect.FolderSelectFragment;
import com.dranovel.docscanner.ui.home.HomeFragment;
import com.dranovel.docscanner.ui.main.TabHostFragment;
import com.dranovel.docscanner.ui.signatureeditor.PenColor;
import com.dranovel.docscanner.ui.signatureeditor.SignaturePadFragment;
import com.dranovel.docscanner.ui.workbench.WorkbenchFragment;

import app.analytics.Events;
import app.main.TabHostFinder;
import app.main.navigation.TabHostNavigationKt;
import app.search.MultiActionLambda;
import app.ui.dialog.DialogShower;
import app.ui.epoxy.CallbackItemView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/** Click listener that runs one of several screen actions, chosen by {@code actionId}. */
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 have their own cases, while 6 and every other value reach the workbench
     * default.
     */
    public final int actionId;
    public final Object target;

    public MultiActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                KProperty<Object>[] documentEditProperties = DocumentEditFragment.delegatedProperties;
                // This branch matches FragmentActionClickListener's case 0 except for the event
                // name, more instead of tbbMore. Only the logged event shows which button was
                // used.
                Events.DocumentEditEvents.instance.buttonEvent("more").send();
                ((DocumentEditFragment) obj).showMoreMenu();
                return;
            case 1:
                DocumentMenuDialogFragment.Companion menuCompanion = DocumentMenuDialogFragment.companion;
                Events.DocumentMenuEvents.instance.buttonEvent("pdfSettings").send();
                DocumentMenuDialogFragment documentMenuDialogFragment = (DocumentMenuDialogFragment) obj;
                // C6.b_2.s receives the menu's view model and a UiActionHandler(1), and its result
                // is cast to Document. A null result leaves the menu open and shows nothing.
                Document document = (Document) C6.b_2.s(documentMenuDialogFragment.getViewModel(), new UiActionHandler(1));
                if (document != null) {
                    // The menu is dismissed first, and the new dialog is then shown with the
                    // menu's parent fragment manager, not its child manager.
                    documentMenuDialogFragment.dismissAllowingStateLoss();
                    DocumentPropsDialogFragment.Companion propsCompanion = DocumentPropsDialogFragment.Companion;
                    long id = document.getId();
                    DocumentPropsDialogFragment propsDialog = new DocumentPropsDialogFragment();
                    // The document's id goes into the Arguments alongside the document object
                    // itself. The result of A0.g_2.b on those Arguments becomes the new fragment's
                    // arguments.
                    propsDialog.setArguments(A0.g_2.b(new DocumentPropsDialogFragment.Arguments(id, document)));
                    FragmentManager parentFragmentManager = documentMenuDialogFragment.getParentFragmentManager();
                    DialogShower.show(propsDialog, parentFragmentManager);
                    return;
                }
                return;
            case 2:
                Function0<Unit> callback = ((CallbackItemView) obj).clickCallback;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 3:
                KProperty<Object>[] folderSelectProperties = FolderSelectFragment.delegatedProperties;
                ((FolderSelectFragment) obj).onBackPressed();
                return;
            case 4:
                KProperty<Object>[] homeProperties = HomeFragment.delegatedProperties;
                Events.HomeEvents.instance.buttonEvent("search").send();
                // The search event is logged even when no TabHostFragment is found, and in that
                // case the click does nothing else.
                TabHostFragment tabHostFragment = TabHostFinder.findTabHost((HomeFragment) obj);
                if (tabHostFragment != null) {
                    TabHostNavigationKt.navigateToSearch(tabHostFragment);
                    return;
                }
                return;
            case 5:
                KProperty<Object>[] signaturePadProperties = SignaturePadFragment.delegatedProperties;
                Events.SignPadEvents.instance.itemEvent("black").send();
                ((SignaturePadFragment) obj).getViewModel().selectColor(PenColor.BlackColor.instance);
                return;
            default:
                KProperty<Object>[] workbenchProperties = WorkbenchFragment.delegatedProperties;
                J2.P_2 viewModel = ((WorkbenchFragment) obj).getViewModel();
                viewModel.g(new MultiActionLambda(viewModel, 1));
                return;
        }
    }
}

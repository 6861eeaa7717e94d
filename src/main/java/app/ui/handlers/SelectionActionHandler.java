/*
 * Reacts to a tapped item given the screen's current state, by kind: 0 for a page on the document
 * screen, anything else for a folder on the documents screen. The roles of target and extra swap
 * between cases: for a page, target is the DocumentFragment and extra the DocumentPage; for a
 * folder, target is the Folder and extra the DocumentsFragment. Each case returns vb.A_2.a.
 */
package app.ui.handlers;

import androidx.fragment.app.FragmentManager;

import app.documentsui.DocumentsState;
import app.ui.dialogs.DialogShower;
import com.dranovel.docscanner.domain.document.DocumentPage;
import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.document.DocumentViewModel;
import com.dranovel.docscanner.ui.documents.DocumentsFragment;
import com.dranovel.docscanner.ui.foldermenudialog.FolderMenuDialogFragment;

// Item click handler shared by the document and documents screens; kind picks the screen.
public final class SelectionActionHandler implements Jb.l_2 {

    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * kind comes first here, unlike the (target, kind) order of the other handlers in this
     * package.
     */
    public SelectionActionHandler(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                DocumentState state = (DocumentState) value;
                Kb.m_2.e(state, "state");
                app.analytics.Events.DocumentEvents.INSTANCE.click("item").log();
                // In edit mode a tap sends a PageSelectionUpdate for the page id to the view
                // model; otherwise the page is opened through an OpenDocumentEditAction run
                // against the view model.
                if (state.isEditMode) {
                    Qb.h_2<Object>[] propArray = DocumentFragment.delegateProperties;
                    DocumentFragment fragment = (DocumentFragment) target;
                    DocumentPage page = (DocumentPage) extra;
                    J2.P_2 viewModel = fragment.getViewModel();
                    long id = page.getId();
                    viewModel.f(new PageSelectionUpdate(id));
                } else {
                    Qb.h_2<Object>[] propArray2 = DocumentFragment.delegateProperties;
                    DocumentFragment documentFragment = (DocumentFragment) target;
                    DocumentViewModel viewModel = documentFragment.getViewModel();
                    DocumentPage item = (DocumentPage) extra;
                    Kb.m_2.e(viewModel, "viewModel");
                    Kb.m_2.e(item, "page");
                    C6.b_2.s(viewModel, new OpenDocumentEditAction(documentFragment, item));
                }
                return vb.A_2.a;
            }
            default: {
                DocumentsState state2 = (DocumentsState) value;
                Kb.m_2.e(state2, "state");
                // The folder menu opens only outside edit mode; in edit mode this case does
                // nothing but return, and it logs no event in either mode.
                if (!state2.isEditMode) {

                    FolderMenuDialogFragment.companion.getClass();
                    Folder folder = (Folder) target;
                    DocumentsFragment fragment = (DocumentsFragment) extra;
                    FolderMenuDialogFragment dialog =
                            FolderMenuDialogFragment.Companion.newInstance(folder.id);
                    FragmentManager fm = fragment.getChildFragmentManager();
                    Kb.m_2.d(fm, "getChildFragmentManager(...)");
                    DialogShower.show(dialog, fm);
                }
                return vb.A_2.a;
            }
        }
    }
}

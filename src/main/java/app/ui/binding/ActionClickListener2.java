/*
 * Dispatches a click by the constructor's kind and casts the target to the type each branch needs.
 * The edit branch logs a rotate event and passes a RotatePageAction for the current page to the
 * edit view model's g. The menu branch turns the open menu into a rename dialog for the selected
 * document. The folder branch moves the selected entities only when the chosen folder's id differs
 * from the base id in the arguments. Any unmatched kind closes the purchasing screen.
 */
package app.ui.binding;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.EntityId;
import com.dranovel.docscanner.domain.document.Folder;
import com.dranovel.docscanner.ui.documentedit.DocumentEditFragment;
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel;
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;
import com.dranovel.docscanner.ui.documentrenamedialog.DocumentRenameDialogFragment;
import com.dranovel.docscanner.ui.folderselect.FolderSelectFragment;
import com.dranovel.docscanner.ui.folderselect.FolderSelectViewModel;
import com.dranovel.docscanner.ui.purchasing.PurchasingActivity;

import java.util.List;

import app.analytics.Events;
import app.folderselect.MoveToFolderAction;
import app.ui.dialog.DialogShower;
import app.ui.epoxy.ActionItemModel;
import app.ui.state.StateMapperFunction;

public final class ActionClickListener2 implements View.OnClickListener {
   public final int kind;
   /**
    * Its type must match the branch for kind. A mismatch throws ClassCastException only when the
    * view is clicked.
    */
   public final Object target;

   public ActionClickListener2(Object context, int kind) {
      this.kind = kind;
      this.target = context;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            DocumentEditFragment fragment = (DocumentEditFragment) this.target;
            Events.DocumentEditEvents.INSTANCE.event("rotate").log();
            Integer currentPage = fragment.getCurrentPageIndex();
            // With no current page, only the rotate event is logged.
            if (currentPage != null) {
               int pageIndex = currentPage;
               DocumentEditViewModel viewModel = fragment.getViewModel();
               viewModel.g(new RotatePageAction(pageIndex, viewModel));
            }
            return;
         }
         case 1: {
            DocumentMenuDialogFragment fragment = (DocumentMenuDialogFragment) this.target;
            Events.DocumentMenuEvents.INSTANCE.event("rename").log();
            Document document = (Document) C6.b_2.s(fragment.getViewModel(), new StateMapperFunction(0));
            // If the selector yields no document, the menu stays open and no dialog appears.
            if (document != null) {
               // The menu is dismissed first, allowing state loss so this does not throw after
               // state is saved. The rename dialog is then shown through the menu's parent
               // fragment manager rather than through the dismissed fragment's own manager.
               fragment.dismissAllowingStateLoss();
               DocumentRenameDialogFragment dialog = DocumentRenameDialogFragment.Companion.newInstance(document);
               FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
               DialogShower.show(dialog, parentFragmentManager);
            }
            return;
         }
         case 2: {
            Jb.a_2<vb.A_2> action = ((ActionItemModel) this.target).secondaryAction;
            // A model whose secondary action is null ignores the click.
            if (action != null) {
               action.invoke();
            }
            return;
         }
         case 3: {
            FolderSelectFragment fragment = (FolderSelectFragment) this.target;
            Folder folder = (Folder) C6.b_2.s(fragment.getViewModel(), new ModuleActionHandler(1));
            FolderSelectFragment.Arguments arguments = fragment.getArgs();
            // With no folder selected, the id stays null instead of being unboxed, so the check
            // below receives null rather than throwing.
            Long folderId = folder != null ? Long.valueOf(folder.id) : null;
            // Only act when the chosen folder differs from the starting one.
            if (!Kb.m_2.a(arguments.baseFolderId, folderId)) {
               FolderSelectViewModel viewModel = fragment.getViewModel();
               // The entity ids are read again from the arguments and passed, with the view model,
               // into MoveToFolderAction.
               List<EntityId> selectedEntityIds = fragment.getArgs().selectedEntityIds;
               viewModel.g(new MoveToFolderAction(viewModel, selectedEntityIds));
            }
            return;
         }
         // Reached for any kind other than 0 to 3.
         default: {
            ((PurchasingActivity) this.target).closeScreen();
            return;
         }
      }
   }
}

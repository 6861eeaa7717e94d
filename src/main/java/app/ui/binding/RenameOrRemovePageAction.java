/*
 * Opens the image editor for the page at a captured index, working from the document-edit state.
 * It returns vb.A_2.a on every path. It acts only when the lookup yields a page and
 * isImageProcessing is false; otherwise it leaves everything unchanged.
 */
package app.ui.binding;

import app.ui.reducer.StateReducer;

import com.dranovel.docscanner.domain.document.DocumentPage;
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel;
import com.dranovel.docscanner.ui.documentedit.OpenImageEditorCoroutine;

import java.util.List;

public final class RenameOrRemovePageAction implements Jb.l_2 {
   public final int pageIndex;
   public final DocumentEditViewModel viewModel;

   public RenameOrRemovePageAction(int pageIndex, DocumentEditViewModel viewModel) {
      this.pageIndex = pageIndex;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object o) {
      DocumentEditState state = (DocumentEditState) o;
      List<DocumentPage> pages = state.getPages();
      DocumentPage page = (DocumentPage) wb.u_2.X(this.pageIndex, pages);
      if (page == null) {
         return vb.A_2.a;
      } else if (state.isImageProcessing) {
         return vb.A_2.a;
      } else {
         StateReducer reducer = new StateReducer(1);
         // The reducer is applied before the coroutine is launched on the view model's b, so the
         // state update always comes first.
         this.viewModel.f(reducer);
         OpenImageEditorCoroutine action = new OpenImageEditorCoroutine(this.viewModel, page, null);
         Ub.e_2.c(this.viewModel.b, null, null, action, 3);
         return vb.A_2.a;
      }
   }
}

/*
 * Opens the signature editor for the page at a captured index, working from the document-edit
 * state. It returns vb.A_2.a on every path. It does nothing when the lookup yields no page or
 * while isSignatureProcessing is true.
 */
package app.ui.binding;

import com.dranovel.docscanner.domain.document.DocumentPage;
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel;
import com.dranovel.docscanner.ui.documentedit.OpenSignatureEditorCoroutine;

import java.util.List;

public final class SignPageAction implements Jb.l_2 {
   public final int pageIndex;
   public final DocumentEditViewModel viewModel;

   public SignPageAction(int pageIndex, DocumentEditViewModel viewModel) {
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
      } else if (state.isSignatureProcessing) {
         return vb.A_2.a;
      } else {
         EditStateReducer reducer = new EditStateReducer(0);
         // EditStateReducer(0) is applied before the editor coroutine is launched on the view
         // model's b, so the state update comes first.
         this.viewModel.f(reducer);
         OpenSignatureEditorCoroutine action = new OpenSignatureEditorCoroutine(this.viewModel, page, null);
         Ub.e_2.c(this.viewModel.b, null, null, action, 3);
         return vb.A_2.a;
      }
   }
}

/*
 * Looks up the page at a captured index in the document-edit state. It then launches a
 * RotatePageCoroutine on the view model's b, passing that page and the rotation after its current
 * one. If the lookup yields no page, it does nothing. Every path returns vb.A_2.a.
 */
package app.ui.binding;

import app.image.Rotation;

import com.dranovel.docscanner.domain.document.DocumentPage;
import com.dranovel.docscanner.ui.documentedit.DocumentEditViewModel;

import java.util.List;

public final class RotatePageAction implements Jb.l_2 {
   public final int pageIndex;
   public final DocumentEditViewModel viewModel;

   public RotatePageAction(int pageIndex, DocumentEditViewModel viewModel) {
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
      }
      // The target rotation is derived from the rotation the page holds when this runs, so each
      // run steps once from the current value.
      Rotation next = Rotation.Companion.next(page.getEditInfo().rotation);
      RotatePageCoroutine action = new RotatePageCoroutine(this.viewModel, page, next);
      Ub.e_2.c(this.viewModel.b, null, null, action, 3);
      return vb.A_2.a;
   }
}

/*
 * Builds the share dialog's Epoxy rows from a ShareDialogState. The rows are a header that counts
 * the selected items, then a carousel of page or document items marked as selected. After that
 * come a share section and a save section, each with two actions that are enabled only when
 * something is selected. The state's documentMode flag picks pages or documents and picks which
 * title resources are used. invoke receives the controller as the receiver and the state as the
 * second argument, adds every model in display order, and returns A_2.a.
 */
package app.sharedialog;

import app.ui.epoxy.BottomSheetHeaderModel;
import app.ui.epoxy.BottomSheetItemModel;
import app.ui.epoxy.BottomSheetSeparatorModel;
import epoxy.BottomSheetSeparatorView;
import app.ui.epoxy.BottomSheetSubHeaderModel;
import app.ui.epoxy.CarouselModel;
import app.ui.epoxy.DialogSharePageItemModel;
import app.ui.epoxy.DialogShareDocumentItemModel;

import app.ui.handlers.DeleteActionClickListener;
import app.ui.handlers.DialogActionClickListener;
import app.ui.handlers.MenuClickListener;
import app.ui.handlers.PageNavigationClickListener;
import app.ui.handlers.ShareActionClickListener;

import Jb.p_2;

import android.content.res.Resources;

import com.airbnb.epoxy.H_2;
import com.airbnb.epoxy.M_2;
import com.airbnb.epoxy.h_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;
import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.domain.document.DocumentPage;
import com.dranovel.docscanner.ui.sharedialog.ShareDialogFragment;

import java.util.ArrayList;
import java.util.Set;

import vb.A_2;

public final class ShareControllerBuilder implements p_2 {

   public final ShareDialogFragment fragment;

   public ShareControllerBuilder(ShareDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object receiver, Object stateObject) {
      // The receiver is cast to q_2. Each add below appends a model, so the order of these calls
      // is the order of the rows.
      H_2 controller = (q_2)receiver;
      ShareDialogState state = (ShareDialogState)stateObject;
      ShareDialogFragment.Factory factory = ShareDialogFragment.Factory;
      Set<Long> selectedIds = state.selectedItemIds;
      int count = selectedIds.size();
      Resources resources = fragment.getResources();
      boolean documentMode = state.documentMode;
      // The resource is chosen by mode, its plural form by count, and count is also its format
      // argument. With three selected pages, the page resource's plural form gets 3 filled in.
      String title = resources.getQuantityString(documentMode ? 2131820550 : 2131820546, count, Integer.valueOf(count));
      BottomSheetHeaderModel headerModel = new BottomSheetHeaderModel();
      headerModel.m("header");
      headerModel.p();
      headerModel.assignedAttributes.set(1);
      M_2 titleText = headerModel.titleText;
      titleText.a = title;
      titleText.b = 0;
      headerModel.p();
      headerModel.actionVisible = true;
      // The header action calls back into the fragment through MenuClickListener with selector 6.
      MenuClickListener menuClickListener = new MenuClickListener(fragment, 6);
      headerModel.p();
      headerModel.onActionClick = menuClickListener;
      controller.add(headerModel);
      ArrayList items;
      // Both branches build one item per entry, keyed by its id. An item is flagged selected when
      // selectedIds holds that id and is wired to the fragment's matching click listener.
      if (documentMode) {
         Iterable<DocumentPage> pages = (Iterable)state.pages;
         // The value from wb.p_2.I only sets the list's initial capacity; the loop fills it.
         items = new ArrayList<>(wb.p_2.I(pages, 10));
         for (DocumentPage page : pages) {
            DialogSharePageItemModel pageItem = new DialogSharePageItemModel();
            pageItem.v(page.getId());
            pageItem.assignedAttributes.set(0);
            pageItem.p();
            pageItem.page = page;
            boolean selected = selectedIds.contains(page.getId());
            pageItem.p();
            pageItem.selected = selected;
            pageItem.p();
            pageItem.onClick = fragment.pageClickListener;
            items.add(pageItem);
         }
      } else {
         Iterable<Document> documents = (Iterable)state.documents;
         items = new ArrayList<>(wb.p_2.I(documents, 10));
         for (Document document : documents) {
            DialogShareDocumentItemModel documentItem = new DialogShareDocumentItemModel();
            documentItem.v(document.getId());
            documentItem.assignedAttributes.set(0);
            documentItem.p();
            documentItem.document = document;
            boolean selected = selectedIds.contains(document.getId());
            documentItem.p();
            documentItem.selected = selected;
            documentItem.p();
            documentItem.onClick = fragment.documentClickListener;
            items.add(documentItem);
         }
      }

      CarouselModel carouselModel = new CarouselModel();
      carouselModel.m("shareItems");
      // Padding is read from the fragment's carouselPadding holder each time the models are
      // rebuilt.
      h_2.b_2 padding = (h_2.b_2)fragment.carouselPadding.getValue();
      carouselModel.p();
      carouselModel.padding = padding;
      carouselModel.assignedAttributes.set(1);
      carouselModel.p();
      carouselModel.models = items;
      // The host is attached only when the carousel has at least one item.
      if (!items.isEmpty()) {
         carouselModel.p();
         carouselModel.dialogHost = fragment;
      }

      controller.add(carouselModel);
      // One flag gates all four action rows below. With an empty selection they are added but
      // disabled.
      boolean hasSelection = !selectedIds.isEmpty();
      String shareImagesTitle;
      // In document mode both image-action titles are count-based plurals, while document mode off
      // uses fixed strings.
      if (documentMode) {
         shareImagesTitle = fragment.getResources().getQuantityString(2131820553, count);
      } else {
         shareImagesTitle = fragment.getResources().getString(2131952021);
      }

      String saveImagesTitle;
      if (documentMode) {
         saveImagesTitle = fragment.getResources().getQuantityString(2131820552, count);
      } else {
         saveImagesTitle = fragment.getString(2131952012);
      }

      BottomSheetSubHeaderModel subHeaderModel = new BottomSheetSubHeaderModel();
      subHeaderModel.m("shareSubHeader");
      subHeaderModel.p();
      subHeaderModel.assignedAttributes.set(0);
      subHeaderModel.titleText.a(2131952349);
      controller.add(subHeaderModel);
      BottomSheetItemModel shareItem = new BottomSheetItemModel();
      shareItem.m("sharePdf");
      shareItem.iconRes(2131231118);
      shareItem.titleRes(2131952023);
      shareItem.enabled(hasSelection);
      // The listener type and its selector number decide what this row runs, and changing either
      // changes the action.
      shareItem.onClick(new ShareActionClickListener(fragment, 6));
      controller.add(shareItem);
      BottomSheetItemModel shareImagesItem = new BottomSheetItemModel();
      shareImagesItem.m("shareImages");
      shareImagesItem.iconRes(2131231086);
      shareImagesItem.title(shareImagesTitle);
      shareImagesItem.enabled(hasSelection);
      shareImagesItem.onClick(new DeleteActionClickListener(fragment, 5));
      controller.add(shareImagesItem);
      // The separator splits the share section from the save section.
      v_2<BottomSheetSeparatorView> separatorModel = new BottomSheetSeparatorModel();
      separatorModel.m("shareSeparator");
      controller.add(separatorModel);
      BottomSheetSubHeaderModel saveSubHeaderModel = new BottomSheetSubHeaderModel();
      saveSubHeaderModel.m("saveSubHeader");
      saveSubHeaderModel.p();
      saveSubHeaderModel.assignedAttributes.set(0);
      saveSubHeaderModel.titleText.a(2131952348);
      controller.add(saveSubHeaderModel);
      BottomSheetItemModel savePdfItem = new BottomSheetItemModel();
      savePdfItem.m("savePdf");
      savePdfItem.iconRes(2131231119);
      savePdfItem.titleRes(2131952013);
      savePdfItem.enabled(hasSelection);
      savePdfItem.onClick(new DialogActionClickListener(fragment, 8));
      controller.add(savePdfItem);
      BottomSheetItemModel saveImagesItem = new BottomSheetItemModel();
      saveImagesItem.m("saveImages");
      saveImagesItem.iconRes(2131231087);
      saveImagesItem.title(saveImagesTitle);
      saveImagesItem.enabled(hasSelection);
      saveImagesItem.onClick(new PageNavigationClickListener(fragment, 4));
      controller.add(saveImagesItem);
      return A_2.a;
   }
}

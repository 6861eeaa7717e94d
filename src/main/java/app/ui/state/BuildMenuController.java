/*
 * Fills the document menu bottom sheet. Given a controller and the dialog state, it adds a
 * sub-header, two export entries, a separator, and rename, PDF settings and delete entries. Each
 * model gets a fixed string id and a click listener built from the dialog fragment and the value
 * 1. Only the two export entries and the image title depend on the loaded state; the other models
 * are the same on every build.
 */
package app.ui.state;

import Jb.Function2;

import com.airbnb.epoxy.H_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;
import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.ui.documentmenudialog.DocumentMenuDialogFragment;

import app.ui.epoxy.BottomSheetSeparatorModel;
import app.ui.epoxy.BottomSheetSubHeaderModel;
import app.ui.epoxy.BottomSheetItemModel;

import app.ui.binding.MenuClickListener;
import app.ui.binding.ActionClickListener;
import app.ui.binding.ActionClickListener2;
import app.ui.binding.MultiActionClickListener;
import app.ui.binding.DocumentActionClickListener;

import Kb.Intrinsics;

import java.util.List;

import vb.Unit;

public final class BuildMenuController implements Function2 {
    public final DocumentMenuDialogFragment fragment;

    public BuildMenuController(DocumentMenuDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called with the controller as receiver and the current state each time the menu is built. It
     * returns Unit once all seven models have been added.
     */
    public final Object invoke(Object obj, Object obj2) {
        H_2 controller = (q_2) obj;
        DocumentMenuDialogState state = (DocumentMenuDialogState) obj2;
        DocumentMenuDialogFragment.Companion companion = DocumentMenuDialogFragment.companion;
        Intrinsics.e(controller, "$this$simpleController");
        Intrinsics.e(state, "state");
        Document doc = (Document) state.documentResult.invoke();
        // If the document result has no value yet, the count falls back to 0 instead of failing.
        int pageCount = doc != null ? doc.a0() : 0;
        List ids = (List) state.pageIdsResult.invoke();
        // export entries are only enabled once the page ids are loaded and non-empty
        boolean hasPages = (ids == null || ids.isEmpty()) != true;
        BottomSheetSubHeaderModel subHeader = new BottomSheetSubHeaderModel();
        subHeader.m("subHeader");
        subHeader.p();
        subHeader.assignedFlags.set(0);
        subHeader.title.a(2131951869);
        controller.add(subHeader);
        BottomSheetItemModel savePdf = new BottomSheetItemModel();
        savePdf.m("savePdf");
        savePdf.setIconResource(2131231119);
        savePdf.setTitleRes(2131952013);
        // Both export entries share this enabled flag, so while the page ids are null or empty
        // neither can be tapped.
        savePdf.setEnabled(hasPages);
        savePdf.setOnClick4(new MenuClickListener(this.fragment, 1));
        controller.add(savePdf);
        BottomSheetItemModel saveImages = new BottomSheetItemModel();
        saveImages.m("saveImages");
        saveImages.setIconResource(2131231087);
        // The title is a quantity string chosen by the count, so its wording follows the plural
        // rule for that number. For example, in English a count of 1 picks the singular form and 0
        // the plural one.
        saveImages.setTitle(this.fragment.getResources().getQuantityString(2131820552, pageCount));
        saveImages.setEnabled(hasPages);
        saveImages.setOnClick4(new ActionClickListener(this.fragment, 1));
        controller.add(saveImages);
        BottomSheetSeparatorModel separator = new BottomSheetSeparatorModel();
        separator.m("separator");
        // The separator is added through the base model type and splits the export entries from
        // the document actions below it.
        controller.add((v_2) separator);
        BottomSheetItemModel rename = new BottomSheetItemModel();
        rename.m("rename");
        rename.setIconResource(2131231124);
        rename.setTitleRes(2131952005);
        // Rename, PDF settings and delete never call setEnabled, so they keep the model's default
        // state whether or not pages are loaded.
        rename.setOnClick4(new ActionClickListener2(this.fragment, 1));
        controller.add(rename);
        BottomSheetItemModel pdfSettings = new BottomSheetItemModel();
        pdfSettings.m("pdfSettings");
        pdfSettings.setIconResource(2131231117);
        pdfSettings.setTitleRes(2131952000);
        pdfSettings.setOnClick4(new MultiActionClickListener(this.fragment, 1));
        controller.add(pdfSettings);
        BottomSheetItemModel delete = new BottomSheetItemModel();
        delete.m("delete");
        delete.setIconResource(2131231067);
        delete.setTitleRes(2131951982);
        // Only the delete entry receives this marking.
        delete.markAsDelete();
        delete.setOnClick4(new DocumentActionClickListener(this.fragment, 1));
        controller.add(delete);
        return Unit.INSTANCE;
    }
}

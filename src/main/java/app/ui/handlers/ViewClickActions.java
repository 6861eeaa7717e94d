/*
 * Handles view clicks for five screens, chosen by kind and cast from target. They are the document
 * grid's add-pages tile, the props dialog's landscape choice, a document item's more button,
 * closing the folder creation dialog, and the image picker's import. Kind 0 and the default kind
 * log an analytics event before acting.
 */
package app.ui.handlers;

import android.view.View;

import com.dranovel.docscanner.domain.document.Document;
import com.dranovel.docscanner.ui.document.AddPagesDialogLauncher;
import com.dranovel.docscanner.ui.document.DocumentFragment;
import com.dranovel.docscanner.ui.documentpropsdialog.DocumentPropsDialogFragment;
import com.dranovel.docscanner.ui.foldercreatedialog.FolderCreateDialogFragment;
import com.dranovel.docscanner.ui.imagepicker.ImagePickerFragment;
import com.dranovel.docscanner.ui.imagepicker.ImagePickerViewModel;

import app.analytics.Events;
import app.document.props.PropsStateReducer;
import app.document.ui.PageOrientation;
import app.imagepicker.state.ImportImagesAction;
import app.ui.epoxy.DocumentItemView;

import kotlin.reflect.KProperty;

public final class ViewClickActions implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickActions(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            // Kind 0 serves the add-pages tile from ControllerModelBuilder's document grid. The
            // event is sent first, then AddPagesDialogLauncher shows the dialog for this fragment
            // and its view model.
            case 0: {
                KProperty<Object>[] documentProperties = DocumentFragment.delegateProperties;
                DocumentFragment documentFragment = (DocumentFragment) obj;
                documentFragment.getClass();
                Events.DocumentEvents documentEvents = Events.DocumentEvents.INSTANCE;
                documentEvents.event("addPagesItem").send();
                AddPagesDialogLauncher.show(documentFragment, documentFragment.getViewModel());
                return;
            }
            case 1: {
                DocumentPropsDialogFragment.Companion companion = DocumentPropsDialogFragment.Companion;
                J2.P_2 viewModel = ((DocumentPropsDialogFragment) obj).getViewModel();
                PageOrientation orientation = PageOrientation.Landscape;
                viewModel.getClass();
                // Passes a PropsStateReducer built from Landscape and 0 to the props dialog view
                // model's f.
                viewModel.f(new PropsStateReducer(orientation, 0));
                return;
            }
            case 2: {
                DocumentItemView documentItemView = (DocumentItemView) obj;
                Document document = documentItemView.document;
                // The more click is forwarded only when the item has both a document and a
                // listener; otherwise the click is ignored.
                if (document != null) {
                    DocumentItemView.Listener listener = documentItemView.listener;
                    if (listener != null) {
                        listener.onMoreClick(document);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                // Closes the folder creation dialog with no other action, even after its host has
                // saved state.
                FolderCreateDialogFragment.Companion companion2 = FolderCreateDialogFragment.companion;
                ((FolderCreateDialogFragment) obj).dismissAllowingStateLoss();
                return;
            }
            default: {
                KProperty<Object>[] imagePickerProperties = ImagePickerFragment.delegatedProperties;
                ImagePickerFragment imagePickerFragment = (ImagePickerFragment) obj;
                imagePickerFragment.getClass();
                Events.ImagePickerEvents imagePickerEvents = Events.ImagePickerEvents.INSTANCE;
                // Logs the import event, then passes an ImportImagesAction bound to the picker
                // view model to that view model's g.
                imagePickerEvents.event("import").send();
                ImagePickerViewModel viewModel = imagePickerFragment.getViewModel();
                viewModel.getClass();
                viewModel.g(new ImportImagesAction(viewModel));
                return;
            }
        }
    }
}

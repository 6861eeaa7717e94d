package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranovel.docscanner.domain.document.Document;

import java.util.BitSet;

/**
 * Binds one document thumbnail in the share dialog. On a partial rebind (bind with a previous model), only fields
 * compared in equals reach the view.
 */
public final class DialogShareDocumentItemModel
        extends com.airbnb.epoxy.EpoxyModel<DocumentThumbnailView>
        implements com.airbnb.epoxy.GeneratedModel<DocumentThumbnailView> {

    @NonNull
    public Document document;
    /**
     * Only bit 0 is checked, in addTo. It must be set before the model is added, or addTo throws.
     */
    public final BitSet requiredFields = new BitSet(3);
    public boolean isSelected = false;
    @Nullable
    public DocumentThumbnailView.DocumentClickListener eventListener = null;

    @Override
    public final void handlePostBind(DocumentThumbnailView object, int position) {
        DocumentThumbnailView documentThumbnailView = (DocumentThumbnailView) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DocumentThumbnailView object, int position) {
        DocumentThumbnailView documentThumbnailView = (DocumentThumbnailView) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The required-field check below runs after the model has been added, so a missing
        // document throws with the model already in the controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setDocument");
        }
    }

    @Override
    public final void bind(DocumentThumbnailView object) {
        DocumentThumbnailView documentThumbnailView = (DocumentThumbnailView) object;
        // The partial bind calls the same three setters in the same order. Keep both in step when adding a field.
        documentThumbnailView.setEventListener(eventListener);
        documentThumbnailView.setDocument(document);
        documentThumbnailView.setIsSelected(isSelected);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DialogShareDocumentItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DialogShareDocumentItemModel that = (DialogShareDocumentItemModel) o;
        if (document != null ? !document.equals(that.document) : that.document != null) {
            return false;
        }
        if (isSelected != that.isSelected) {
            return false;
        }
        // Listeners are compared only by presence. Replacing one non-null listener with another
        // leaves the models equal, so the partial bind never passes the new listener to a view that is already
        // bound.
        if ((eventListener == null) != (that.eventListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(DocumentThumbnailView object, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
        DocumentThumbnailView documentThumbnailView = (DocumentThumbnailView) object;
        // A previous model of another type gives nothing to compare, so every field is set as in
        // bind.
        if (!(previousModel instanceof DialogShareDocumentItemModel)) {
            documentThumbnailView.setEventListener(eventListener);
            documentThumbnailView.setDocument(document);
            documentThumbnailView.setIsSelected(isSelected);
            return;
        }
        DialogShareDocumentItemModel that = (DialogShareDocumentItemModel) previousModel;
        if ((eventListener == null) != (that.eventListener == null)) {
            documentThumbnailView.setEventListener(eventListener);
        }
        if (document != null ? !document.equals(that.document) : that.document != null) {
            documentThumbnailView.setDocument(document);
        }
        if (isSelected != that.isSelected) {
            documentThumbnailView.setIsSelected(isSelected);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        DocumentThumbnailView documentThumbnailView = new DocumentThumbnailView(viewGroup.getContext());
        // -2 is WRAP_CONTENT for both width and height.
        documentThumbnailView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return documentThumbnailView;
    }

    @Override
    public final int hashCode() {
        // Int arithmetic wraps on overflow. Example: with a super hash of 0, a null document,
        // selected and a listener set, the result goes 0, then 1, then 32.
        int result = super.hashCode() * 28629151;
        result = result + (document != null ? document.hashCode() : 0);
        result = 31 * result + (isSelected ? 1 : 0);
        result = 31 * result + (eventListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final int getDefaultLayout() {
        // The view is built in code by buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the whole span count it is given, so the item takes every column.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel<DocumentThumbnailView> id(long id) {
        super.id(id);
        return this;
    }

    public final void setId(long id) {
        super.id(id);
    }

    @Override
    public final void unbind(DocumentThumbnailView object) {
        DocumentThumbnailView documentThumbnailView = (DocumentThumbnailView) object;
        // Clears the document from the view when it is unbound.
        documentThumbnailView.clearDocument();
    }

    @Override
    public final String toString() {
        return "DialogShareDocumentItemViewModel_{"
                + "document_Document=" + document
                + ", isSelected_Boolean=" + isSelected
                + ", eventListener_EventListener=" + eventListener
                + "}" + super.toString();
    }
}

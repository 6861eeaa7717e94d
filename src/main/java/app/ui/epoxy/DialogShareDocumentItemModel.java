package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranovel.docscanner.domain.document.Document;

import java.util.BitSet;

/**
 * Binds one document thumbnail in the share dialog. On a partial rebind through f, only fields
 * compared in equals reach the view.
 */
public final class DialogShareDocumentItemModel
        extends com.airbnb.epoxy.v_2
        implements com.airbnb.epoxy.C_2<DocumentThumbnailView> {

    @NonNull
    public Document document;
    /**
     * Only bit 0 is checked, in c. It must be set before the model is added, or c throws.
     */
    public final BitSet requiredFields = new BitSet(3);
    public boolean isSelected = false;
    @Nullable
    public DocumentThumbnailView.DocumentClickListener eventListener = null;

    @Override
    public final void a(int position, Object object) {
        DocumentThumbnailView documentThumbnailView = (DocumentThumbnailView) object;
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, Object object) {
        DocumentThumbnailView documentThumbnailView = (DocumentThumbnailView) object;
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void c(com.airbnb.epoxy.q_2 controller) {
        // The required-field check below runs after the model has been added, so a missing
        // document throws with the model already in the controller.
        controller.addInternal(this);
        d(controller);
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setDocument");
        }
    }

    @Override
    public final void e(Object object) {
        DocumentThumbnailView documentThumbnailView = (DocumentThumbnailView) object;
        // f calls the same three setters in the same order. Keep both in step when adding a field.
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
        // leaves the models equal, so f never passes the new listener to a view that is already
        // bound.
        if ((eventListener == null) != (that.eventListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void f(Object object, com.airbnb.epoxy.v_2 previousModel) {
        DocumentThumbnailView documentThumbnailView = (DocumentThumbnailView) object;
        // A previous model of another type gives nothing to compare, so every field is set as in
        // e.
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
    public final View h(ViewGroup viewGroup) {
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
    public final int i() {
        // The view is built in code by h, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int j(int totalSpanCount) {
        // Returns the whole span count it is given, so the item takes every column.
        return totalSpanCount;
    }

    @Override
    public final int k() {
        return 0;
    }

    @Override
    public final com.airbnb.epoxy.v_2 l(long id) {
        super.l(id);
        return this;
    }

    public final void setId(long id) {
        super.l(id);
    }

    @Override
    public final void t(Object object) {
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

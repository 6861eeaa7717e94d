/*
 * Holds a document, a query string and an optional listener for a DocumentListItemView that
 * buildView creates in code. Method addTo fails unless both the document and the query have been
 * marked as set. A full bind pushes query, listener and document in that order. A partial bind
 * pushes only the fields that equals finds changed, in the same order. After either bind,
 * handlePostBind calls bindDocument, and unbind calls clearDocument. The listener counts only by
 * being present, both in equals and in hashCode.
 */
package app.ui.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranovel.docscanner.domain.document.Document;

import java.util.BitSet;

public final class SearchDocumentListItemModel
        extends EpoxyModel<DocumentListItemView> implements GeneratedModel<DocumentListItemView> {

    @NonNull
    public Document document;
    @NonNull
    public String nonSpacedQuery;
    /**
     * In addTo, bit 0 stands for the document and bit 1 for nonSpacedQuery, and both must be set.
     * Bit 2 is never read here.
     */
    public final BitSet requiredFields = new BitSet(3);
    @Nullable
    public DocumentListItemView.DocumentItemListener eventListener = null;

    @Override
    public final void handlePostBind(DocumentListItemView object, int position) {
        DocumentListItemView documentListItemView = (DocumentListItemView) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after the setters of either bind method, so the query, the listener and the
        // document are all in place when bindDocument is called.
        documentListItemView.bindDocument();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, DocumentListItemView object, int position) {
        DocumentListItemView documentListItemView = (DocumentListItemView) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The query is checked before the document, so a model missing both fails with the
        // setNonSpacedQuery message.
        if (!requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for setNonSpacedQuery");
        }
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setDocument");
        }
    }

    @Override
    public final void bind(DocumentListItemView object) {
        DocumentListItemView documentListItemView = (DocumentListItemView) object;
        // The query and the listener are set before the document, so both are in place when
        // setDocument runs. The partial bind keeps this order.
        documentListItemView.setNonSpacedQuery(nonSpacedQuery);
        documentListItemView.setEventListener(eventListener);
        documentListItemView.setDocument(document);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchDocumentListItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchDocumentListItemModel that = (SearchDocumentListItemModel) o;
        if (document != null ? !document.equals(that.document) : that.document != null) {
            return false;
        }
        if (nonSpacedQuery != null ? !nonSpacedQuery.equals(that.nonSpacedQuery) : that.nonSpacedQuery != null) {
            return false;
        }
        // Only presence is compared here. Replacing one non-null listener with another leaves the
        // models equal, so the partial bind keeps the old listener on the view.
        if ((eventListener == null) != (that.eventListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(DocumentListItemView object, EpoxyModel<?> previousModel) {
        DocumentListItemView documentListItemView = (DocumentListItemView) object;
        // A previous model of another type gives nothing to compare, so all three setters run in
        // the same order as in bind.
        if (!(previousModel instanceof SearchDocumentListItemModel)) {
            documentListItemView.setNonSpacedQuery(nonSpacedQuery);
            documentListItemView.setEventListener(eventListener);
            documentListItemView.setDocument(document);
            return;
        }
        SearchDocumentListItemModel that = (SearchDocumentListItemModel) previousModel;
        // Each setter runs only if its field differs from the previous model's, by the same
        // null-safe test that equals uses.
        if (nonSpacedQuery != null ? !nonSpacedQuery.equals(that.nonSpacedQuery) : that.nonSpacedQuery != null) {
            documentListItemView.setNonSpacedQuery(nonSpacedQuery);
        }
        if ((eventListener == null) != (that.eventListener == null)) {
            documentListItemView.setEventListener(eventListener);
        }
        if (document != null ? !document.equals(that.document) : that.document != null) {
            documentListItemView.setDocument(document);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        DocumentListItemView documentListItemView = new DocumentListItemView(viewGroup.getContext());
        // The view takes the parent's full width and wraps its height to its content.
        documentListItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return documentListItemView;
    }

    @Override
    public final int hashCode() {
        // Follows equals: the document, the query, then 1 or 0 for whether a listener is present.
        // With a null document, a null query and a listener set, the result is super.hashCode() *
        // 28629151 * 961 + 1 in wrapping int arithmetic.
        int result = super.hashCode() * 28629151;
        result = result + (document != null ? document.hashCode() : 0);
        result = 31 * result + (nonSpacedQuery != null ? nonSpacedQuery.hashCode() : 0);
        result = 31 * result + (eventListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final int getDefaultLayout() {
        // There is no layout resource, because buildView creates the view in code.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the span count it is given, so the row is always full width: given 2, it returns
        // 2.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Narrows the return type to this class, so calls chained after id keep this model's type.
     */
    @Override
    public final SearchDocumentListItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(DocumentListItemView object) {
        DocumentListItemView documentListItemView = (DocumentListItemView) object;
        // Only clearDocument is called when the view is unbound.
        documentListItemView.clearDocument();
    }

    @Override
    public final String toString() {
        return "SearchDocumentListItemViewModel_{"
                + "document_Document=" + document
                + ", nonSpacedQuery_String=" + nonSpacedQuery
                + ", eventListener_EventListener=" + eventListener
                + "}" + super.toString();
    }
}

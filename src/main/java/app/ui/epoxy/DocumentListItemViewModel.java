/*
 * Describes one full-width document row for an Epoxy list, holding a document, edit-mode and
 * selection flags and an optional listener, and creating a DocumentItemView in code. Epoxy uses
 * equals and hashCode to decide whether the row changed. When a previous model of the same class
 * exists, the two-argument bind pushes only the values that differ into the view. A document must
 * be set through setDocument before the model is added to a controller, or addTo throws.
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

public final class DocumentListItemViewModel extends EpoxyModel<DocumentItemView> implements GeneratedModel<DocumentItemView> {

    /**
     * Records which properties were assigned; bit 0 is set by setDocument and checked in addTo,
     * and no other bit is read here.
     */
    public final BitSet assignedProperties = new BitSet(4);
    @NonNull
    public Document document;
    public boolean isEditMode;
    public boolean isSelected;
    @Nullable
    public DocumentItemView.DocumentItemListener eventListener;
    
    @Override
    public void handlePostBind(DocumentItemView object, int position) {
        DocumentItemView view = (DocumentItemView) object;
        // Throws if a field changed while the view was being bound, by comparing against the state
        // recorded when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DocumentItemView object, int position) {
        DocumentItemView view = (DocumentItemView) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The model is already added to the controller by this point, so it stays registered even
        // when the required-field check below throws.
        addWithDebugValidation(controller);

        if (!assignedProperties.get(0)) {
            throw new IllegalStateException("A value is required for setDocument");
        }
    }

    @Override
    public void bind(DocumentItemView object) {
        DocumentItemView view = (DocumentItemView) object;
        view.setEventListener(this.eventListener);
        view.setDocument(this.document);
        view.setIsSelected(isSelected);
        view.setIsEditMode(isEditMode);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DocumentListItemViewModel)) return false;
        if (!super.equals(o)) return false;

        DocumentListItemViewModel that = (DocumentListItemViewModel) o;

        if (document != null ? !document.equals(that.document)
                : that.document != null) {
            return false;
        }
        if (isEditMode != that.isEditMode) {
            return false;
        }
        if (isSelected != that.isSelected) {
            return false;
        }
        // The listener counts only by whether it is null, so swapping one non-null listener for
        // another keeps two models equal.
        if ((eventListener == null) != (that.eventListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public void bind(DocumentItemView object, EpoxyModel<?> previousModel) {
        DocumentItemView view = (DocumentItemView) object;
        // A previous model of another class gives nothing to compare with, so every value is
        // applied.
        if (!(previousModel instanceof DocumentListItemViewModel)) {
            view.setEventListener(this.eventListener);
            view.setDocument(this.document);
            view.setIsSelected(isSelected);
            view.setIsEditMode(isEditMode);
            return;
        }

        DocumentListItemViewModel that = (DocumentListItemViewModel) previousModel;
        // Same null-only rule as equals: if the previous listener is A and the new one is B, both
        // non-null, A stays on the view.
        if ((eventListener == null) != (that.eventListener == null)) {
            DocumentItemView.DocumentItemListener eventListener = this.eventListener;
            view.setEventListener(eventListener);
        }
        // The document is compared with equals, so an equal but distinct document object is not
        // pushed again.
        if (document != null ? !document.equals(that.document)
                : that.document != null) {
            Document document = this.document;
            view.setDocument(document);
        }
        if (isSelected != that.isSelected) {
            view.setIsSelected(isSelected);
        }
        if (isEditMode != that.isEditMode) {
            view.setIsEditMode(isEditMode);
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        DocumentItemView view = new DocumentItemView(parent.getContext());
        // Spans the parent's width and wraps its content height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int hashCode() {
        // The base hash is scaled by 31^4 = 923521, then each of the four fields is folded in with
        // a factor of 31. The listener adds only 1 or 0, in line with equals comparing it by
        // nullness.
        int result = super.hashCode() * 923521;
        result = 31 * result + (document != null ? document.hashCode() : 0);
        result = 31 * result + (isEditMode ? 1 : 0);
        result = 31 * result + (isSelected ? 1 : 0);
        result = 31 * result + (eventListener != null ? 1 : 0);
        return result;
    }

    @Override
    public int getDefaultLayout() {
        // buildView creates the view in code and there is no layout resource, so any request for
        // one throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the row fill a full line in a grid.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(DocumentItemView object) {
        DocumentItemView view = (DocumentItemView) object;
        // Calls the view's clear so the view can be reused for another row.
        view.clear();
    }

    @Override
    public String toString() {
        return "DocumentListItemViewModel_{" +
                "document_Document=" + document +
                ", isEditMode_Boolean=" + isEditMode +
                ", isSelected_Boolean=" + isSelected +
                ", eventListener_EventListener=" + eventListener +
                "}" + super.toString();
    }

    public DocumentListItemViewModel setDocument(@NonNull Document document) {
        // Marks the required document as set and calls onMutation before assigning, so Epoxy can
        // report a change made after the model was added.
        assignedProperties.set(0);
        onMutation();
        this.document = document;
        return this;
    }

    public DocumentListItemViewModel setIdValue(long id) {
        // Same as id(long), but it returns this concrete type so it can be chained with
        // setDocument.
        super.id(id);
        return this;
    }

}

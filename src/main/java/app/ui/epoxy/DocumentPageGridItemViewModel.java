/*
 * Describes one page tile for an Epoxy grid of document pages, holding the page, its index, a
 * selection flag and an optional listener, and creating a PageItemView in code. Binding pushes the
 * listener, selection, index and page into the view. When a previous model of this class exists,
 * only the changed values are pushed. After binding, handlePostBind writes the tile's label from
 * what the view now holds, not from the model fields. addTo throws unless bit 0 of
 * assignedProperties is set.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dranovel.docscanner.domain.document.DocumentPage;

import java.util.BitSet;

import com.airbnb.epoxy.EpoxyViewHolder;
import kotlin.text.StringsKt;

/**
 * Unlike the row models in this package, it does not override getSpanSize, so the base class's
 * span applies.
 */
public final class DocumentPageGridItemViewModel extends EpoxyModel implements GeneratedModel<PageItemView> {

    /**
     * Tracks assigned properties; addTo reads only bit 0, which stands for the page.
     */
    public final BitSet assignedProperties = new BitSet(4);
    @NonNull
    public DocumentPage page;
    public int index;
    public boolean isSelected;
    @Nullable
    public PageItemView.PageItemListener eventListener;
    
    @Override
    public void handlePostBind(PageItemView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Shows the page number, followed by the page title when it has one.
        DocumentPage page = view.getCurrentPage();
        if (page == null) {
            // With no page on the view, the label is emptied so a reused tile does not keep an old
            // label.
            view.getBinding().label.setText("");
        } else {
            String title = page.getProperty().getTitle();
            // Pads the index to at least two digits: 3 becomes 03, while 12 and 120 stay as they
            // are.
            String number = StringsKt.padStart(String.valueOf(view.getIndex()), 2, '0');
            // Example: index 3 with the title Receipt shows 03 - Receipt; index 3 with an empty
            // title shows just 03.
            view.getBinding().label.setText(title.length() > 0 ? number + " - " + title : number);
        }
    }
    
    @Override
    public void handlePreBind(EpoxyViewHolder holder, PageItemView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

        // The model is already added to the controller when this check throws.
        if (!assignedProperties.get(0)) {
            throw new IllegalStateException("A value is required for setPage");
        }
    }

    @Override
    public void bind(Object object) {
        PageItemView view = (PageItemView) object;
        view.setEventListener(this.eventListener);
        view.setIsSelected(isSelected);
        view.setIndex(index);
        view.setPage(this.page);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DocumentPageGridItemViewModel)) return false;
        if (!super.equals(o)) return false;

        DocumentPageGridItemViewModel that = (DocumentPageGridItemViewModel) o;

        if (page != null ? !page.equals(that.page)
                : that.page != null) {
            return false;
        }
        if (index != that.index) {
            return false;
        }
        if (isSelected != that.isSelected) {
            return false;
        }
        // The listener is compared only by nullness, so replacing one non-null listener with
        // another keeps the models equal.
        if ((eventListener == null) != (that.eventListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        PageItemView view = (PageItemView) object;
        // A previous model of a different class cannot be compared field by field, so every value
        // is set.
        if (!(previousModel instanceof DocumentPageGridItemViewModel)) {
            view.setEventListener(this.eventListener);
            view.setIsSelected(isSelected);
            view.setIndex(index);
            view.setPage(this.page);
            return;
        }

        DocumentPageGridItemViewModel that = (DocumentPageGridItemViewModel) previousModel;
        if ((eventListener == null) != (that.eventListener == null)) {
            PageItemView.PageItemListener eventListener = this.eventListener;
            view.setEventListener(eventListener);
        }
        if (isSelected != that.isSelected) {
            view.setIsSelected(isSelected);
        }
        // The index and the page are compared separately, so an equal page that moves to another
        // position only gets setIndex.
        if (index != that.index) {
            view.setIndex(index);
        }
        if (page != null ? !page.equals(that.page)
                : that.page != null) {
            DocumentPage page = this.page;
            view.setPage(page);
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        PageItemView view = new PageItemView(parent.getContext());
        // Fills the parent's width and wraps the tile's height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int hashCode() {
        // The base hash is scaled by 31^4 = 923521, then the four fields are folded in with 31
        // each. The index enters as its own int and the listener as 1 or 0.
        int result = super.hashCode() * 923521;
        result = 31 * result + (page != null ? page.hashCode() : 0);
        result = 31 * result + index;
        result = 31 * result + (isSelected ? 1 : 0);
        result = 31 * result + (eventListener != null ? 1 : 0);
        return result;
    }

    @Override
    public int getDefaultLayout() {
        // This model has no layout resource, so this method always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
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
    public void unbind(Object object) {
        PageItemView view = (PageItemView) object;
        // Calls clear on the view before it is reused.
        view.clear();
    }

    @Override
    public String toString() {
        return "DocumentPageGridItemViewModel_{" +
                "page_DocumentPage=" + page +
                ", index_Int=" + index +
                ", isSelected_Boolean=" + isSelected +
                ", eventListener_EventListener=" + eventListener +
                "}" + super.toString();
    }

    public DocumentPageGridItemViewModel setIdValue(long id) {
        // Sets the id and returns this concrete type for chaining.
        super.id(id);
        return this;
    }

}

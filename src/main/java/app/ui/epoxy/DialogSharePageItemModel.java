package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranovel.docscanner.domain.document.DocumentPage;

import java.util.BitSet;

/**
 * Binds one page thumbnail in the share dialog. On a partial rebind (bind with a previous model), only fields
 * compared in equals reach the view.
 */
public final class DialogSharePageItemModel
        extends com.airbnb.epoxy.EpoxyModel<PageThumbnailView>
        implements com.airbnb.epoxy.GeneratedModel<PageThumbnailView> {

    @NonNull
    public DocumentPage page;
    /**
     * Only bit 0 is checked, in addTo. It must be set before the model is added, or addTo throws.
     */
    public final BitSet requiredFields = new BitSet(3);
    public boolean isSelected = false;
    @Nullable
    public PageThumbnailView.PageClickListener eventListener = null;

    @Override
    public final void handlePostBind(PageThumbnailView object, int position) {
        PageThumbnailView pageThumbnailView = (PageThumbnailView) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, PageThumbnailView object, int position) {
        PageThumbnailView pageThumbnailView = (PageThumbnailView) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The required-field check below runs after the model has been added, so a missing page
        // throws with the model already in the controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setPage");
        }
    }

    @Override
    public final void bind(PageThumbnailView object) {
        PageThumbnailView pageThumbnailView = (PageThumbnailView) object;
        // The order is listener, then selection, then page, and the partial bind keeps the same order. The
        // document model sets its document before selection instead.
        pageThumbnailView.setEventListener(eventListener);
        pageThumbnailView.setIsSelected(isSelected);
        pageThumbnailView.setPage(page);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DialogSharePageItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DialogSharePageItemModel that = (DialogSharePageItemModel) o;
        if (page != null ? !page.equals(that.page) : that.page != null) {
            return false;
        }
        if (isSelected != that.isSelected) {
            return false;
        }
        // Listeners are compared only by presence. Swapping one non-null listener for another does
        // not make the partial bind call setEventListener.
        if ((eventListener == null) != (that.eventListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(PageThumbnailView object, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
        PageThumbnailView pageThumbnailView = (PageThumbnailView) object;
        // A previous model of another type gives nothing to compare, so every field is set as in
        // bind.
        if (!(previousModel instanceof DialogSharePageItemModel)) {
            pageThumbnailView.setEventListener(eventListener);
            pageThumbnailView.setIsSelected(isSelected);
            pageThumbnailView.setPage(page);
            return;
        }
        DialogSharePageItemModel that = (DialogSharePageItemModel) previousModel;
        if ((eventListener == null) != (that.eventListener == null)) {
            pageThumbnailView.setEventListener(eventListener);
        }
        if (isSelected != that.isSelected) {
            pageThumbnailView.setIsSelected(isSelected);
        }
        if (page != null ? !page.equals(that.page) : that.page != null) {
            pageThumbnailView.setPage(page);
        }
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        PageThumbnailView pageThumbnailView = new PageThumbnailView(viewGroup.getContext());
        // -2 is WRAP_CONTENT for both width and height.
        pageThumbnailView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return pageThumbnailView;
    }

    @Override
    public final int hashCode() {
        // Int arithmetic wraps on overflow. Example: with a super hash of 0, a null page, not
        // selected and a listener set, the result goes 0, then 0, then 1.
        int result = super.hashCode() * 28629151;
        result = result + (page != null ? page.hashCode() : 0);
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
    public final com.airbnb.epoxy.EpoxyModel<PageThumbnailView> id(long id) {
        super.id(id);
        return this;
    }

    public final void setId(long id) {
        super.id(id);
    }

    @Override
    public final void unbind(PageThumbnailView object) {
        PageThumbnailView pageThumbnailView = (PageThumbnailView) object;
        // Clears the page from the view when it is unbound.
        pageThumbnailView.clearPage();
    }

    @Override
    public final String toString() {
        return "DialogSharePageItemViewModel_{"
                + "page_DocumentPage=" + page
                + ", isSelected_Boolean=" + isSelected
                + ", eventListener_EventListener=" + eventListener
                + "}" + super.toString();
    }
}

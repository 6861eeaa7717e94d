package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranovel.docscanner.domain.document.DocumentPage;

import java.util.BitSet;

/**
 * Binds one page thumbnail in the share dialog. On a partial rebind through f, only fields
 * compared in equals reach the view.
 */
public final class DialogSharePageItemModel
        extends com.airbnb.epoxy.v_2
        implements com.airbnb.epoxy.C_2<PageThumbnailView> {

    @NonNull
    public DocumentPage page;
    /**
     * Only bit 0 is checked, in c. It must be set before the model is added, or c throws.
     */
    public final BitSet requiredFields = new BitSet(3);
    public boolean isSelected = false;
    @Nullable
    public PageThumbnailView.PageClickListener eventListener = null;

    @Override
    public final void a(int position, Object object) {
        PageThumbnailView pageThumbnailView = (PageThumbnailView) object;
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, Object object) {
        PageThumbnailView pageThumbnailView = (PageThumbnailView) object;
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void c(com.airbnb.epoxy.q_2 controller) {
        // The required-field check below runs after the model has been added, so a missing page
        // throws with the model already in the controller.
        controller.addInternal(this);
        d(controller);
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setPage");
        }
    }

    @Override
    public final void e(Object object) {
        PageThumbnailView pageThumbnailView = (PageThumbnailView) object;
        // The order is listener, then selection, then page, and f keeps the same order. The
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
        // not make f call setEventListener.
        if ((eventListener == null) != (that.eventListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void f(Object object, com.airbnb.epoxy.v_2 previousModel) {
        PageThumbnailView pageThumbnailView = (PageThumbnailView) object;
        // A previous model of another type gives nothing to compare, so every field is set as in
        // e.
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
    public final View h(ViewGroup viewGroup) {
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

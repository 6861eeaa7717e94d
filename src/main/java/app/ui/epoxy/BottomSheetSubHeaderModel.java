/*
 * Epoxy model that shows one required title in a TitleView built in code, spanning the full row.
 * The title is resolved against the view's context at bind time. The diff bind sets the title only
 * when it differs from the previous model's. Equality and hash code cover the title plus base
 * state, and the pre- and post-bind checks rely on them to detect a model that was changed after
 * it was added.
 */
package app.ui.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.View;
import android.view.ViewGroup;

import java.util.BitSet;

public final class BottomSheetSubHeaderModel extends EpoxyModel<TitleView> implements GeneratedModel<TitleView> {

    /**
     * Bit 0 marks the title as assigned, and addTo throws if it is clear.
     */
    public final BitSet assignedFlags;

    public final com.airbnb.epoxy.StringAttributeData title = new com.airbnb.epoxy.StringAttributeData();

    public BottomSheetSubHeaderModel() {
        super();
        this.assignedFlags = new BitSet(1);
    }

    @Override
    public final void handlePostBind(TitleView target, final int position) {
        // With Epoxy debug validation on, this fails if the model's hash code differs from the one
        // recorded when the model was added, so every bound field must feed hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, TitleView target, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after super.addTo and addWithDebugValidation, so a model without a title
        // is already added when the exception is thrown.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final void bind(TitleView target) {
        TitleView view = (TitleView) target;
        view.setTitle(title.toString(view.getContext()));
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof BottomSheetSubHeaderModel)) return false;
        if (!super.equals(object)) return false;
        BottomSheetSubHeaderModel that = (BottomSheetSubHeaderModel) object;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return true;
    }

    @Override
    public final void bind(TitleView target, EpoxyModel<?> previousModel) {
        TitleView view = (TitleView) target;
        // A previous model of another class gives nothing to compare against, so the title is set
        // unconditionally.
        if (!(previousModel instanceof BottomSheetSubHeaderModel)) {
            view.setTitle(title.toString(view.getContext()));
            return;
        }
        BottomSheetSubHeaderModel that = (BottomSheetSubHeaderModel) previousModel;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            view.setTitle(title.toString(view.getContext()));
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        TitleView view = new TitleView(parent.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int width, int position, int itemCount) {
        // Returning the full span count makes the header take a whole row in a grid.
        return width;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final BottomSheetSubHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(TitleView target) {
        TitleView view = (TitleView) target;
    }

    @Override
    public final String toString() {
        return "BottomSheetSubHeaderViewModel_{"
                + "title_StringAttributeData=" + title
                + "}" + super.toString();
    }
}

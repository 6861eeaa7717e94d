/*
 * Supplies a fixed, prop-less divider row for the bottom sheet as an Epoxy model. buildView
 * inflates a layout into a PlaceholderView, the bind and unbind methods do nothing, and equality
 * and hashing rest only on the base model's state.
 */
package app.ui.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import app.ui.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetSeparatorModel extends EpoxyModel<PlaceholderView> implements GeneratedModel<PlaceholderView> {
    @Override
    public final void handlePostBind(PlaceholderView placeholderView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, PlaceholderView placeholderView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Registers with debug validation; no props are required.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        // Throws a NullPointerException naming "context" if the parent has no context.
        Intrinsics.checkNotNullParameter(context, "context");
        PlaceholderView placeholderView = new PlaceholderView(context);
        // Inflated with attachToRoot false and then added by hand, so the view becomes the
        // placeholder's only child.
        View inflate = ViewExtensionsKt.getLayoutInflater(placeholderView).inflate(2131558482, placeholderView, false);
        placeholderView.addView(inflate);
        // A null inflate result ends in a NullPointerException naming rootView; the cast then
        // requires the layout root to be a FrameLayout.
        if (inflate != null) {
            FrameLayout rootLayout = (FrameLayout) inflate;
            placeholderView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
            return placeholderView;
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * There is nothing to bind because the model carries no values.
     */
    @Override
    public void bind(PlaceholderView placeholderView) {
    }

    @Override
    public void bind(PlaceholderView placeholderView, EpoxyModel epoxyModel) {
    }

    @Override
    public void unbind(PlaceholderView placeholderView) {
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BottomSheetSeparatorModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ((BottomSheetSeparatorModel) obj).getClass();
        return true;
    }

    public int hashCode() {
        // Scales the base hash by a constant, so models that are equal under super.equals hash
        // alike.
        return (super.hashCode() * 923521);
    }

    public String toString() {
        return "BottomSheetSeparatorViewModel_{}" + super.toString();
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The divider always spans the full width.
        return totalSpanCount;
    }

    @Override
    protected final int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }
}

/*
 * Renders a home section title row as an Epoxy model through a TitleRowView that buildView creates
 * in code. The title is held as StringAttributeData and resolved against the view's context at
 * bind time. The two-argument bind rewrites the text only when the title differs from the
 * previously bound model. addTo refuses a model whose title bit is not set.
 */
package app.ui.epoxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

public final class HomeSectionHeaderModel extends EpoxyModel<TitleRowView> implements GeneratedModel<TitleRowView> {
    /**
     * Bit 0 records that a title was assigned; addTo throws while it is clear.
     */
    public final BitSet assignedProps = new BitSet(1);
    /**
     * Final and created with the model, so it is never null, which hashCode relies on.
     */
    public final StringAttributeData title = new StringAttributeData();

    @Override
    public final void handlePostBind(TitleRowView titleRowView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, TitleRowView titleRowView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Checked after the model has been handed to the controller and its debug validation has
        // run.
        if (!this.assignedProps.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        TitleRowView titleRowView = new TitleRowView(parent.getContext());
        // The row fills the parent's width and wraps its content height.
        titleRowView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return titleRowView;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(TitleRowView titleRowView) {
        // The title is resolved against the view's own context, so string resources are looked up
        // there.
        Context context = titleRowView.getContext();
        titleRowView.setTitle(this.title.toString(context));
    }

    @Override
    public void bind(TitleRowView titleRowView, EpoxyModel epoxyModel) {
        // A previous model of another type cannot be diffed, so the title is always set.
        if (!(epoxyModel instanceof HomeSectionHeaderModel)) {
            Context context = titleRowView.getContext();
            titleRowView.setTitle(this.title.toString(context));
            return;
        }
        StringAttributeData stringAttributeData = this.title;
        StringAttributeData stringAttributeData2 = ((HomeSectionHeaderModel) epoxyModel).title;
        // The text is rewritten only when the titles differ, which skips redundant setTitle calls
        // during rebinds.
        if (stringAttributeData != null ? !stringAttributeData.equals(stringAttributeData2) : stringAttributeData2 != null) {
            titleRowView.setTitle(stringAttributeData.toString(titleRowView.getContext()));
        }
    }

    @Override
    public void unbind(TitleRowView titleRowView) {
    }

    /**
     * Equal when the base models match and the titles are equal.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HomeSectionHeaderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        HomeSectionHeaderModel homeSectionHeaderModel = (HomeSectionHeaderModel) obj;
        homeSectionHeaderModel.getClass();
        StringAttributeData stringAttributeData = this.title;
        StringAttributeData stringAttributeData2 = homeSectionHeaderModel.title;
        if (stringAttributeData != null ? !stringAttributeData.equals(stringAttributeData2) : stringAttributeData2 != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the base hash with the title's, so it agrees with equals.
        return ((super.hashCode() * 28629151) + (this.title.hashCode()));
    }

    public String toString() {
        return "HomeSectionHeaderViewModel_{title_StringAttributeData=" + this.title + "}" + super.toString();
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The header always spans the full width.
        return totalSpanCount;
    }

    @Override
    protected final int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long j) {
        // Overridden so that calls to id keep returning this model for chaining.
        super.id(j);
        return this;
    }
}

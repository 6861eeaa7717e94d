package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import java.util.BitSet;

/**
 * Epoxy model for a TitleView that shows a single title, which is required.
 */
public final class BottomSheetSubHeaderModel extends com.airbnb.epoxy.EpoxyModel implements com.airbnb.epoxy.GeneratedModel<TitleView> {

    public final BitSet assignedFlags;

    public final com.airbnb.epoxy.StringAttributeData title = new com.airbnb.epoxy.StringAttributeData();

    /**
     * Bit 0 marks that a title was assigned, and c checks it.
     */
    public BottomSheetSubHeaderModel() {
        super();
        this.assignedFlags = new BitSet(1);
    }

    @Override
    public final void a(final int position, Object target) {
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(final int position, Object target) {
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    /**
     * The model is added and d runs before the title check. A missing title therefore throws
     * IllegalStateException only after the add.
     */
    @Override
    public final void c(com.airbnb.epoxy.EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final void e(Object target) {
        TitleView view = (TitleView) target;
        view.setTitle(title.b(view.getContext()));
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof BottomSheetSubHeaderModel)) return false;
        if (!super.equals(object)) return false;
        BottomSheetSubHeaderModel that = (BottomSheetSubHeaderModel) object;
        // title is final and never null, so only the equals branch runs.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return true;
    }

    /**
     * The title is set when the previous model is another type or when its title differs.
     */
    @Override
    public final void f(Object target, com.airbnb.epoxy.EpoxyModel previousModel) {
        TitleView view = (TitleView) target;
        if (!(previousModel instanceof BottomSheetSubHeaderModel)) {
            view.setTitle(title.b(view.getContext()));
            return;
        }
        BottomSheetSubHeaderModel that = (BottomSheetSubHeaderModel) previousModel;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            view.setTitle(title.b(view.getContext()));
        }
    }

    @Override
    public final View h(ViewGroup parent) {
        TitleView view = new TitleView(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    /**
     * Views are built in code, so asking for a layout resource always throws.
     */
    @Override
    public final int i() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int j(int width) {
        return width;
    }

    @Override
    public final int k() {
        return 0;
    }

    /**
     * Calls super and returns this typed as the model, so calls can be chained.
     */
    @Override
    public final com.airbnb.epoxy.EpoxyModel l(long id) {
        super.l(id);
        return this;
    }

    @Override
    public final void t(Object target) {
        TitleView view = (TitleView) target;
    }

    @Override
    public final String toString() {
        return "BottomSheetSubHeaderViewModel_{"
                + "title_StringAttributeData=" + title
                + "}" + super.toString();
    }
}

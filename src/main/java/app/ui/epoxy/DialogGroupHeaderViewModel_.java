/*
 * Builds a full-width DialogGroupHeaderView in code and binds it from one title attribute held in
 * an M_2. Binding passes title.b(context) to setTitle, and the diff bind does this only when the
 * title differs from the previous model's. Equality and hash combine the superclass values with
 * the title.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.M_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;

import java.util.BitSet;

public final class DialogGroupHeaderViewModel_
        extends v_2<DialogGroupHeaderView>
        implements C_2<DialogGroupHeaderView>  {

    public final BitSet requiredFlags = new BitSet(1);
    public final M_2 title = new M_2();

    @Override
    public void a(int position, DialogGroupHeaderView view) {
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public void b(int position, DialogGroupHeaderView view) {
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public void c(q_2 controller) {
        // The model is handed to the controller and d runs before the title check, so a missing
        // title throws only after registration.
        controller.addInternal(this);
        d(controller);
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public void e(
            DialogGroupHeaderView view) {
        view.setTitle(title.b(view.getContext()));
    }

    @Override
    public void f(
            DialogGroupHeaderView view,
            v_2 previousModel) {
        // A previous model of another type has no title to compare with, so the view is fully
        // rebound through e.
        if (!(previousModel instanceof DialogGroupHeaderViewModel_)) {
            e(view);
            return;
        }
        DialogGroupHeaderViewModel_ that = (DialogGroupHeaderViewModel_) previousModel;
        M_2 __this_title = title;
        M_2 __that_title = that.title;
        // The comparison is null-safe, so two null titles count as equal, and setTitle is skipped
        // whenever the titles match.
        if (__this_title != null ? !__this_title.equals(__that_title) : __that_title != null) {
            view.setTitle(title.b(view.getContext()));
        }
    }

    @Override
    public void t(DialogGroupHeaderView view) {
    }

    @Override
    public View h(ViewGroup parent) {
        DialogGroupHeaderView v = new DialogGroupHeaderView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public v_2 l(long id) {
        // Returns this rather than the superclass result, so callers keep the concrete model type
        // when chaining.
        super.l(id);
        return this;
    }

    @Override
    public String toString() {
        return "DialogGroupHeaderViewModel_{"
                + "title_StringAttributeData=" + title
                + "}"
                + super.toString();
    }

    @Override
    public int hashCode() {
        // The title hash is added to the scaled superclass hash, and a null title adds 0, which
        // keeps hashCode consistent with equals.
        int result = super.hashCode() * 28629151;
        result = result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DialogGroupHeaderViewModel_)) return false;
        if (!super.equals(o)) return false;

        DialogGroupHeaderViewModel_ that = (DialogGroupHeaderViewModel_) o;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;

        return true;
    }

    @Override
    public int i() {
        // Views come only from h, so there is no layout resource to report.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int j(int totalSpanCount) {
        return totalSpanCount;
    }

    @Override
    public int k() {
        return 0;
    }
}

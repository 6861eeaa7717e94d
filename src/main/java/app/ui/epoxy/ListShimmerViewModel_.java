package app.ui.epoxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.ViewExtensionsKt;
import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.v_2;
import p2.b_2;

public final class ListShimmerViewModel_
        extends v_2<ListShimmerView>
        implements C_2<ListShimmerView>  {

    @Override
    public void a(int position, ListShimmerView view) {
        u(position, "The model was changed during the bind call.");
    }

    @Override
    public void b(int position, ListShimmerView view) {
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public void c(q_2 controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public void e(
            ListShimmerView view) {
    }

    @Override
    public void f(
            ListShimmerView view,
            v_2 previousModel) {
        if (!(previousModel instanceof ListShimmerViewModel_)) {
            // This model has no attributes, so only a change of model type leads to a bind. An
            // update from the same type does nothing.
            e(view);
            return;
        }
    }

    @Override
    public void t(ListShimmerView view) {
    }

    @Override
    public View h(ViewGroup parent) {
        Context context = parent.getContext();
        ListShimmerView v = new ListShimmerView(context);
        // Inflated with attachToRoot false and then added explicitly, so content is the layout's
        // own root and the id lookups below search inside it.
        View content = ViewExtensionsKt.getLayoutInflater(v).inflate(2131558511, v, false);
        v.addView(content);
        // The inflated layout must contain both child views; otherwise report the first missing id.
        int missingId = 2131362899;
        if (b_2.a(2131362899, content) != null) {
            missingId = 2131362963;
            if (b_2.a(2131362963, content) != null) {
                LinearLayout root = (LinearLayout) content;
                // Params are set only once both ids are found. A missing id throws before the view
                // is returned.
                v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return v;
            }
        }
        String message = "Missing required view with ID: ".concat(content.getResources().getResourceName(missingId));
        // If both ids are missing, the first one is named.
        throw new NullPointerException(message);
    }

    @Override
    public v_2 l(long id) {
        super.l(id);
        return this;
    }

    @Override
    public String toString() {
        return "ListShimmerViewModel_{"
                + "}"
                + super.toString();
    }

    @Override
    public int hashCode() {
        // No fields of its own, so the hash rests only on the base class.
        int result = super.hashCode() * 923521;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ListShimmerViewModel_)) return false;
        // With no fields of its own, equality rests entirely on super.equals.
        if (!super.equals(o)) return false;

        return true;
    }

    @Override
    public int i() {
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

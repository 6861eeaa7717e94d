/*
 * Epoxy model for a ListShimmerView that has no attributes. It builds the view in code by
 * inflating a layout into it and checking that two required children exist. Its binding,
 * unbinding, equality and hash add nothing beyond the EpoxyModel base, so two instances of this
 * type differ only in what the base class compares.
 */
package app.ui.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.ViewExtensionsKt;
import androidx.viewbinding.ViewBindings;

public final class ListShimmerViewModel_
        extends EpoxyModel<ListShimmerView>
        implements GeneratedModel<ListShimmerView>  {

    @Override
    public void handlePostBind(ListShimmerView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ListShimmerView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void bind(
            ListShimmerView view) {
    }

    @Override
    public void bind(
            ListShimmerView view,
            EpoxyModel previousModel) {
        // A previous model of another type falls back to the full bind, while a previous model of
        // this type needs no update because there are no attributes to diff.
        if (!(previousModel instanceof ListShimmerViewModel_)) {
            bind(view);
            return;
        }
    }

    @Override
    public void unbind(ListShimmerView view) {
    }

    @Override
    public View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        ListShimmerView v = new ListShimmerView(context);
        // The layout is inflated with attachToRoot set to false and then added explicitly, so
        // content is the inflated root rather than the ListShimmerView.
        View content = ViewExtensionsKt.getLayoutInflater(v).inflate(2131558511, v, false);
        v.addView(content);
        // The inflated layout must contain both child views; otherwise report the first missing id.
        int missingId = 2131362899;
        if (ViewBindings.findChildViewById(content, 2131362899) != null) {
            missingId = 2131362963;
            if (ViewBindings.findChildViewById(content, 2131362963) != null) {
                LinearLayout root = (LinearLayout) content;
                v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return v;
            }
        }
        // getResourceName turns the numeric id into its resource name for the message. When the
        // first lookup fails, the first id is reported even if the second child is also missing.
        String message = "Missing required view with ID: ".concat(content.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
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
        // There are no fields to mix in, so the hash is just the superclass hash scaled by a
        // constant.
        int result = super.hashCode() * 923521;
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ListShimmerViewModel_)) return false;
        if (!super.equals(o)) return false;

        return true;
    }

    @Override
    public int getDefaultLayout() {
        // buildView creates the view, so there is no layout resource id to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full totalSpanCount makes each shimmer item span the whole row in a grid
        // layout.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}

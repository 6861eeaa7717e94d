/*
 * Builds a fixed empty-folder placeholder for an Epoxy list. It has no properties, so bind, the
 * two-argument bind and unbind do nothing, and equality rests on the base class alone. buildView
 * wraps an inflated layout in a PlaceholderItemView that fills the parent in both directions and
 * takes a full grid line.
 */
package app.ui.epoxy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.ui.ViewExtensionsKt;

public final class EmptyFolderPlaceholderViewModel extends EpoxyModel implements GeneratedModel<PlaceholderItemView> {

    @Override
    public void handlePostBind(PlaceholderItemView object, int position) {
        PlaceholderItemView view = (PlaceholderItemView) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PlaceholderItemView object, int position) {
        PlaceholderItemView view = (PlaceholderItemView) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // There are no required properties, so nothing is checked after adding.
        addWithDebugValidation(controller);
    }

    @Override
    public void bind(Object object) {
        // Nothing to bind: all of the placeholder's content comes from the inflated layout.
        PlaceholderItemView view = (PlaceholderItemView) object;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EmptyFolderPlaceholderViewModel)) return false;
        if (!super.equals(o)) return false;

        EmptyFolderPlaceholderViewModel that = (EmptyFolderPlaceholderViewModel) o;

        // With no fields of its own, the result rests entirely on the base comparison.
        return true;
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        PlaceholderItemView view = (PlaceholderItemView) object;
    }

    @Override
    public View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        PlaceholderItemView view = new PlaceholderItemView(context);
        // The layout is inflated against the placeholder view without attaching, so its layout
        // attributes resolve against that parent, and then it is added as a child.
        View content = ViewExtensionsKt.getLayoutInflater(view).inflate(app.R.layout.item_empty_folder, view, false);
        view.addView(content);
        // The inflated layout must contain its text view.
        if (ViewBindings.<TextView>findChildViewById(content, 2131362963) == null) {
            // The message names the missing view by looking up the resource name for the numeric
            // id.
            String message = "Missing required view with ID: ".concat(content.getResources().getResourceName(2131362963));
            throw new NullPointerException(message);
        }
        // This cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        ConstraintLayout layout = (ConstraintLayout) content;

        // Matches the parent in both width and height, where the row models wrap their height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The base hash is scaled by 31^4 = 923521, with no fields to fold in.
        return result * 923521;
    }

    @Override
    public int getDefaultLayout() {
        // The view comes from buildView, so asking for a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full span count, so the placeholder covers a whole grid line.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(Object object) {
        // Nothing to release on unbind.
        PlaceholderItemView view = (PlaceholderItemView) object;
    }

    @Override
    public String toString() {
        return "EmptyFolderPlaceholderViewModel_{" +
                "}" + super.toString();
    }

}

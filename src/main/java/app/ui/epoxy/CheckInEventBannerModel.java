/*
 * Epoxy model for a banner whose only bound state is an optional click listener. The banner is
 * hosted in a ClickableFrameView that wraps an inflated layout. buildView inflates that layout,
 * checks that four child views exist, and wires the card's clicks to whatever listener the frame
 * holds at the moment of the click. bind and the diff bind keep the frame's listener in step with
 * the model, and unbind clears it so a recycled view drops its old handler.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import app.ui.ViewExtensionsKt;

import com.google.android.material.card.MaterialCardView;

public final class CheckInEventBannerModel extends EpoxyModel implements GeneratedModel<ClickableFrameView> {

    /**
     * Only its nullness takes part in equals, hashCode and the diff bind.
     */
    @Nullable
    public View.OnClickListener onClick = null;

    public CheckInEventBannerModel() {
        super();
    }

    @Override
    public final void handlePostBind(ClickableFrameView target, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ClickableFrameView target, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(Object target) {
        ClickableFrameView view = (ClickableFrameView) target;
        view.setOnClick(onClick);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof CheckInEventBannerModel)) return false;
        if (!super.equals(object)) return false;
        CheckInEventBannerModel that = (CheckInEventBannerModel) object;
        // Listeners count as equal whenever both are null or both are non-null, so replacing one
        // non-null listener with another is not seen as a change.
        return !((onClick == null) != (that.onClick == null));
    }

    @Override
    public final void bind(Object target, EpoxyModel previousModel) {
        ClickableFrameView view = (ClickableFrameView) target;
        if (!(previousModel instanceof CheckInEventBannerModel)) {
            view.setOnClick(onClick);
            return;
        }
        CheckInEventBannerModel that = (CheckInEventBannerModel) previousModel;
        // The frame's listener is updated only when the listener's nullness flips between the two
        // models.
        if ((onClick == null) != (that.onClick == null)) {
            view.setOnClick(onClick);
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        ClickableFrameView frameView = new ClickableFrameView(context);
        // The layout is inflated with attachToRoot false and then added by hand, so view is the
        // layout's own root rather than the frame.
        View view = ViewExtensionsKt.getLayoutInflater(frameView).inflate(2131558485, frameView, false);
        frameView.addView(view);
        // Each required child view of the inflated layout must be present
        int missingId = 2131362013;
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362013) != null) {
            missingId = 2131362096;
            View card = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362096);
            if (card != null) {
                missingId = 2131362332;
                if ((TextView) ViewBindings.findChildViewById(view, 2131362332) != null) {
                    missingId = 2131362346;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362346) != null) {
                        FrameLayout layout = (FrameLayout) view;
                        // Card clicks call the frame's current onClick, so setOnClick can change
                        // the handler without touching the card.
                        card.setOnClickListener(v -> {
                            if (frameView.getOnClick() != null) frameView.getOnClick().onClick(v);
                        });
                        frameView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
                        return frameView;
                    }
                }
            }
        }
        // The ID is reported by its resource name rather than as a raw number.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the whole row.
        return totalSpanCount;
    }

    @Override
    protected final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(Object target) {
        ClickableFrameView view = (ClickableFrameView) target;
        // With the handler cleared, a recycled frame's card ignores clicks until the next bind
        // sets a listener.
        view.setOnClick(null);
    }

    @Override
    public final String toString() {
        return "CheckInEventBannerViewModel_{"
                + "onClick_OnClickListener=" + onClick
                + "}" + super.toString();
    }
}

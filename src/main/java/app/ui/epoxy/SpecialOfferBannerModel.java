/*
 * Epoxy model for a banner showing an offer end time, an optional discount, a badge flag and an
 * optional click listener. badgeActive is applied only when bit 0 marks it as assigned; otherwise
 * the view gets false, in both the full bind and the diff bind. The view's refresh is called after
 * the post-bind check on every bind path.
 */
package app.ui.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.BitSet;

public final class SpecialOfferBannerModel extends EpoxyModel implements GeneratedModel<SpecialOfferBannerView> {

    // Bit 0 records whether badgeActive was set explicitly.
    public final BitSet assignedFlags;

    /**
     * Without bit 0 set, neither bind uses this value and the view gets false instead.
     */
    public boolean badgeActive = false;

    /**
     * Compared with != and hashed by folding its high 32 bits into the low 32.
     */
    public long specialOfferEndTime = 0;

    @Nullable
    public Integer discountPercent = null;

    @Nullable
    public View.OnClickListener onClick = null;

    public SpecialOfferBannerModel() {
        super();
        this.assignedFlags = new BitSet(4);
    }

    @Override
    public final void handlePostBind(SpecialOfferBannerView target, int position) {
        // refresh runs after this check, so it is skipped if the check throws.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ((SpecialOfferBannerView) target).refresh();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, SpecialOfferBannerView target, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(Object target) {
        bind((SpecialOfferBannerView) target);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof SpecialOfferBannerModel)) return false;
        if (!super.equals(object)) return false;
        SpecialOfferBannerModel that = (SpecialOfferBannerModel) object;
        if (badgeActive != that.badgeActive) return false;
        if (specialOfferEndTime != that.specialOfferEndTime) return false;
        if (discountPercent != null ? !discountPercent.equals(that.discountPercent) : that.discountPercent != null) return false;
        return !((onClick == null) != (that.onClick == null));
    }

    @Override
    public final void bind(Object target, EpoxyModel previousModel) {
        final SpecialOfferBannerView view = (SpecialOfferBannerView) target;
        if (!(previousModel instanceof SpecialOfferBannerModel)) {
            bind(view);
            return;
        }
        SpecialOfferBannerModel that = (SpecialOfferBannerModel) previousModel;
        // Only values that differ from the previous model reach the view, and the end time is
        // checked first, the same order as the full bind.
        if (specialOfferEndTime != that.specialOfferEndTime) {
            view.setSpecialOfferEndTime(specialOfferEndTime);
        }
        // Example: the previous model had bit 0 set with true, and this one leaves bit 0 clear, so
        // the else branch sets the badge to false. If neither model has bit 0 set, nothing is
        // called, since the earlier bind already gave the view false.
        if (assignedFlags.get(0)) {
            if (badgeActive != that.badgeActive) view.setBadgeActive(badgeActive);
        } else if (that.assignedFlags.get(0)) view.setBadgeActive(false);
        if (discountPercent != null ? !discountPercent.equals(that.discountPercent) : that.discountPercent != null) {
            view.setDiscountPercent(discountPercent);
        }
        // The listener is replaced only when its nullness flips.
        if ((onClick == null) != (that.onClick == null)) {
            view.setOnClick(onClick);
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        SpecialOfferBannerView view = new SpecialOfferBannerView(parent.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result + (badgeActive ? 1 : 0);
        // Same folding as Long.hashCode: for 0x100000002 the halves 1 and 2 XOR to 3.
        result = 31 * result + (int) (specialOfferEndTime ^ (specialOfferEndTime >>> 32));
        result = 31 * result + (discountPercent != null ? discountPercent.hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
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

    /**
     * Only the listener is cleared; end time, badge and discount stay on the view until the next
     * bind.
     */
    @Override
    public final void unbind(Object target) {
        ((SpecialOfferBannerView) target).setOnClick(null);
    }

    @Override
    public final String toString() {
        return "HomeSpecialOfferBannerViewModel_{"
                + "badgeActive_Boolean=" + badgeActive
                + ", specialOfferEndTime_Long=" + specialOfferEndTime
                + ", discountPercent_Integer=" + discountPercent
                + ", onClick_OnClickListener=" + onClick
                + "}" + super.toString();
    }

    /**
     * Full bind that sets all four values, passing a null discountPercent through unchanged.
     */
    public final void bind(SpecialOfferBannerView target) {
        target.setSpecialOfferEndTime(specialOfferEndTime);
        if (assignedFlags.get(0)) {
            target.setBadgeActive(badgeActive);
        } else {
            target.setBadgeActive(false);
        }
        target.setDiscountPercent(discountPercent);
        target.setOnClick(onClick);
    }
}

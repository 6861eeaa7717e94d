/*
 * Holds one nullable expiresAt value and pushes it into an ExpiryTextView that h builds in code.
 * Method e always sets the value on the view. Method f sets it only when the previous model is of
 * another type or holds a different value. Method a calls bindExpiresAt on the view after passing
 * the position to u. Besides super, equals and hashCode look only at expiresAt, so equals and f
 * agree on when the view gets a new value.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public final class PremiumUpgradeStatusBannerModel
        extends com.airbnb.epoxy.v_2
        implements com.airbnb.epoxy.C_2<ExpiryTextView> {

    /**
     * This field may stay null. Method c checks no required field, so a model added without a
     * value passes null to setExpiresAt.
     */
    @Nullable
    public cd.d_2 expiresAt = null;

    @Override
    public final void a(int position, Object object) {
        ExpiryTextView expiryTextView = (ExpiryTextView) object;
        u(position, "The model was changed during the bind call.");
        // Runs on every call to a, whether or not f changed the value.
        expiryTextView.bindExpiresAt();
    }

    @Override
    public final void b(int position, Object object) {
        ExpiryTextView expiryTextView = (ExpiryTextView) object;
        u(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void c(com.airbnb.epoxy.q_2 controller) {
        // Unlike the other models, this one has no required-field check after it is added.
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final void e(Object object) {
        ExpiryTextView expiryTextView = (ExpiryTextView) object;
        expiryTextView.setExpiresAt(expiresAt);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PremiumUpgradeStatusBannerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PremiumUpgradeStatusBannerModel that = (PremiumUpgradeStatusBannerModel) o;
        if (expiresAt != null ? !expiresAt.equals(that.expiresAt) : that.expiresAt != null) {
            return false;
        }
        return true;
    }

    @Override
    public final void f(Object object, com.airbnb.epoxy.v_2 previousModel) {
        ExpiryTextView expiryTextView = (ExpiryTextView) object;
        if (!(previousModel instanceof PremiumUpgradeStatusBannerModel)) {
            expiryTextView.setExpiresAt(expiresAt);
            return;
        }
        PremiumUpgradeStatusBannerModel that = (PremiumUpgradeStatusBannerModel) previousModel;
        // Uses the same null-safe test as equals. Two null values count as unchanged.
        if (expiresAt != null ? !expiresAt.equals(that.expiresAt) : that.expiresAt != null) {
            expiryTextView.setExpiresAt(expiresAt);
        }
    }

    @Override
    public final View h(ViewGroup viewGroup) {
        ExpiryTextView expiryTextView = new ExpiryTextView(viewGroup.getContext());
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view fills the parent's
        // width and its height fits its text.
        expiryTextView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return expiryTextView;
    }

    @Override
    public final int hashCode() {
        // With a null expiresAt, the result is super.hashCode() * 28629151, which wraps on int
        // overflow.
        int result = super.hashCode() * 28629151;
        result = result + (expiresAt != null ? expiresAt.hashCode() : 0);
        return result;
    }

    @Override
    public final int i() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int j(int totalSpanCount) {
        // Returns its input unchanged: given 3 spans, it returns 3, so the view takes the whole
        // row.
        return totalSpanCount;
    }

    @Override
    public final int k() {
        return 0;
    }

    @Override
    public final com.airbnb.epoxy.v_2 l(long id) {
        super.l(id);
        return this;
    }

    @Override
    public final void t(Object object) {
        ExpiryTextView expiryTextView = (ExpiryTextView) object;
    }

    @Override
    public final String toString() {
        return "PremiumUpgradeStatusBannerViewModel_{"
                + "expiresAt_Instant=" + expiresAt
                + "}" + super.toString();
    }
}

/*
 * Describes one user signature tile for an Epoxy list, holding the signature, an enabled flag and
 * an optional listener, and creating a UserSignatureItemView in code. A signature is required, and
 * addTo throws when bit 0 of assignedProperties is unset. Binding pushes the listener, enabled
 * state and signature into the view, or only those that changed when a previous model of this
 * class exists. Equality and hashing use the same fields, with the listener counted only as
 * present or absent.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.signature.UserSignature;

public final class UserSignatureItemViewModel extends EpoxyModel implements GeneratedModel<UserSignatureItemView> {

    /**
     * Bit 0 marks the signature as assigned and is the only bit read here.
     */
    public final BitSet assignedProperties = new BitSet(3);
    @NonNull
    public UserSignature userSignature;
    public boolean isEnabled;
    @Nullable
    public UserSignatureItemView.UserSignatureItemListener eventListener;
    
    @Override
    public void handlePostBind(UserSignatureItemView view, int position) {
        // Throws if the model changed while the view was being bound; nothing else happens after
        // binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, UserSignatureItemView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The model is already added to the controller when the required-field check below can
        // throw.
        addWithDebugValidation(controller);

        if (!assignedProperties.get(0)) {
            throw new IllegalStateException("A value is required for setUserSignature");
        }
    }

    @Override
    public void bind(Object object) {
        UserSignatureItemView view = (UserSignatureItemView) object;
        view.setEventListener(this.eventListener);
        view.setIsEnabled(isEnabled);
        view.setUserSignature(this.userSignature);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserSignatureItemViewModel)) return false;
        if (!super.equals(o)) return false;

        UserSignatureItemViewModel that = (UserSignatureItemViewModel) o;

        if (userSignature != null ? !userSignature.equals(that.userSignature)
                : that.userSignature != null) {
            return false;
        }
        if (isEnabled != that.isEnabled) {
            return false;
        }
        // The listener's identity is ignored; only a change between null and non-null counts.
        if ((eventListener == null) != (that.eventListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        UserSignatureItemView view = (UserSignatureItemView) object;
        // There is no previous model of this class to compare with, so all three values are
        // applied.
        if (!(previousModel instanceof UserSignatureItemViewModel)) {
            view.setEventListener(this.eventListener);
            view.setIsEnabled(isEnabled);
            view.setUserSignature(this.userSignature);
            return;
        }

        UserSignatureItemViewModel that = (UserSignatureItemViewModel) previousModel;
        if ((eventListener == null) != (that.eventListener == null)) {
            UserSignatureItemView.UserSignatureItemListener eventListener = this.eventListener;
            view.setEventListener(eventListener);
        }
        // Example: toggling isEnabled while the signature stays the same calls only setIsEnabled.
        if (isEnabled != that.isEnabled) {
            view.setIsEnabled(isEnabled);
        }
        if (userSignature != null ? !userSignature.equals(that.userSignature)
                : that.userSignature != null) {
            UserSignature userSignature = this.userSignature;
            view.setUserSignature(userSignature);
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        UserSignatureItemView view = new UserSignatureItemView(parent.getContext());
        // The width wraps the tile content and the height fills the parent, the reverse of the row
        // models in this package.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int hashCode() {
        // The base hash is scaled by 31^4 = 923521, then the signature, the enabled flag and the
        // listener's nullness are folded in with a factor of 31 each.
        int result = super.hashCode() * 923521;
        result = 31 * result + (userSignature != null ? userSignature.hashCode() : 0);
        result = 31 * result + (isEnabled ? 1 : 0);
        result = 31 * result + (eventListener != null ? 1 : 0);
        return result;
    }

    @Override
    public int getDefaultLayout() {
        // The view is built in code, so asking for a layout resource always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full span count of a grid.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(Object object) {
        UserSignatureItemView view = (UserSignatureItemView) object;
        // Calls clear on the view before it is reused.
        view.clear();
    }

    @Override
    public String toString() {
        return "UserSignatureItemViewModel_{" +
                "userSignature_UserSignature=" + userSignature +
                ", isEnabled_Boolean=" + isEnabled +
                ", eventListener_EventListener=" + eventListener +
                "}" + super.toString();
    }

}

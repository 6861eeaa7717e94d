/*
 * Epoxy model for an image card with an optional image URI, a required filter type, a required
 * title, a selected flag and an optional click listener. A first bind pushes all five values
 * through bindTo. A diff bind against a previous model of the same class sets only the values that
 * changed. equals and hashCode cover the same five values, the listener only by nullness, so the
 * debug checks around binding catch a field changed after the model was added. unbind clears the
 * URI, listener and image so a recycled card shows nothing stale.
 */
package app.ui.epoxy;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import imagefilter.FilterMode;

import java.util.BitSet;

public final class ImageFilterItemModel extends com.airbnb.epoxy.EpoxyModel<ImageCardView> implements com.airbnb.epoxy.GeneratedModel<ImageCardView> {

    /**
     * Bits 1 and 3 mark the filter type and the title as assigned, and addTo requires both.
     */
    public final BitSet assignedFlags;

    /**
     * Nullable; bindTo and the diff bind pass a null URI to the view as it is.
     */
    @Nullable
    public Uri imageUri = null;

    /**
     * Has no default and stays null until assigned. addTo enforces this through bit 1.
     */
    @NonNull
    public FilterMode imageFilterType;

    /**
     * It is compared and hashed like the other values, so toggling it makes the model unequal and
     * triggers setIsSelected in the diff bind.
     */
    public boolean isSelected = false;

    public final com.airbnb.epoxy.StringAttributeData title = new com.airbnb.epoxy.StringAttributeData();

    /**
     * Only its nullness counts in equals, hashCode and the diff bind.
     */
    @Nullable
    public View.OnClickListener onClick = null;

    public ImageFilterItemModel() {
        super();
        // 5 is just the initial size; addTo reads bits 1 and 3.
        this.assignedFlags = new BitSet(5);
    }

    @Override
    public final void handlePostBind(ImageCardView target, final int position) {
        // With debug validation on, a model whose hash code moved since it was added fails here,
        // after the view was bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ImageCardView target, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The required checks run after the model is added, so it is already added when they
     * throw.
     */
    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setImageFilterType");
        }
        if (!assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final void bind(ImageCardView target) {
        bindTo(target);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof ImageFilterItemModel)) return false;
        if (!super.equals(object)) return false;
        ImageFilterItemModel that = (ImageFilterItemModel) object;
        if (imageUri != null ? !imageUri.equals(that.imageUri) : that.imageUri != null) return false;
        if (imageFilterType != null ? !imageFilterType.equals(that.imageFilterType) : that.imageFilterType != null) return false;
        if (isSelected != that.isSelected) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return !((onClick == null) != (that.onClick == null));
    }

    @Override
    public final void bind(ImageCardView target, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
        ImageCardView view = (ImageCardView) target;
        // With no same-class previous model there is nothing to diff against, so every value is
        // set.
        if (!(previousModel instanceof ImageFilterItemModel)) {
            bindTo(view);
            return;
        }
        // Example: the previous model had isSelected false and title Foo, and this one has
        // isSelected true and the same title. Only setIsSelected(true) runs, and the image, title
        // and listener stay as they are.
        ImageFilterItemModel that = (ImageFilterItemModel) previousModel;
        if (imageFilterType != null ? !imageFilterType.equals(that.imageFilterType) : that.imageFilterType != null) {
            view.setImageFilterType(imageFilterType);
        }
        if (imageUri != null ? !imageUri.equals(that.imageUri) : that.imageUri != null) {
            view.setImageUri(imageUri);
        }
        if (isSelected != that.isSelected) {
            view.setIsSelected(isSelected);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            view.setTitle(title.toString(view.getContext()));
        }
        // The listener is replaced only when it appears or disappears.
        if ((onClick == null) != (that.onClick == null)) {
            view.setOnClick(onClick);
        }
    }

    @Override
    public final View buildView(ViewGroup parent) {
        ImageCardView view = new ImageCardView(parent.getContext());
        // WRAP_CONTENT width and MATCH_PARENT height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -1));
        return view;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result + (imageUri != null ? imageUri.hashCode() : 0);
        // Each value after the first is folded in with multiplier 31, and the listener adds 1 or 0
        // by nullness.
        result = 31 * result + (imageFilterType != null ? imageFilterType.hashCode() : 0);
        result = 31 * result + (isSelected ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int width, int position, int itemCount) {
        return width;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final ImageFilterItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(ImageCardView target) {
        ImageCardView view = (ImageCardView) target;
        // URI, listener and image are reset here, while filter type, selection and title are left
        // as they are.
        view.setImageUri(null);
        view.setOnClick(null);
        view.clearImage();
    }

    @Override
    public final String toString() {
        return "ImageFilterItemViewModel_{"
                + "imageUri_Uri=" + imageUri
                + ", imageFilterType_ImageFilterType=" + imageFilterType
                + ", isSelected_Boolean=" + isSelected
                + ", title_StringAttributeData=" + title
                + ", onClick_OnClickListener=" + onClick
                + "}" + super.toString();
    }

    /**
     * Full bind. The filter type is set before the URI, the same order the diff bind keeps.
     */
    public final void bindTo(ImageCardView target) {
        target.setImageFilterType(imageFilterType);
        target.setImageUri(imageUri);
        target.setIsSelected(isSelected);
        target.setTitle(title.toString(target.getContext()));
        target.setOnClick(onClick);
    }
}
